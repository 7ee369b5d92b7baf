/*
 * Pairs a Connector with a Monitor to describe one connection.
 */
package com.obletix.smartlab_mobile3.domain

data class ConnectionInfo(val connector : Connector,
                          val monitor : Monitor)
