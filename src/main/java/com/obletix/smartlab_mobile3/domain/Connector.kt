/*
 * Records a user, a permission string and a connection time kept as text.
 */
package com.obletix.smartlab_mobile3.domain

data class Connector(val user : User,
                     val permission : String,
                     val connectedAt : String)
