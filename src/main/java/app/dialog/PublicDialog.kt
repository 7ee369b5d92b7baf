/*
 * Builds a dimmed modal dialog from a fixed layout, with an optional title, an optional body and
 * up to two buttons. Callers set values on the Builder, then call build, which inflates the
 * layout, shows or hides each view by which values were set, and returns the dialog unshown. The
 * Builder remembers its last dialog, so a second build dismisses that one first.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.obletix.smartlab_mobile3.R

class PublicDialog private constructor(context: Context) : Dialog(context, R.style.dialog) {

    /**
     * As a data class, equals and hashCode depend on mContext alone, because it is the only
     * primary-constructor property.
     */
    data class Builder(@JvmField val mContext: Context) {
        private var dialog: PublicDialog? = null
        private var title: String? = null
        private var body: String? = null
        private var positiveText: String? = null
        /**
         * The negative button has no setter, so callers assign negativeText and negativeListener
         * directly before calling build.
         */
        @JvmField var negativeText: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        @JvmField var negativeListener: DialogInterface.OnClickListener? = null
        private var layoutId: Int = R.layout.layout_public_dialog

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }

        fun setPositiveButton(
            @StringRes textResId: Int,
            listener: DialogInterface.OnClickListener
        ): Builder {
            positiveText = mContext.getString(textResId)
            positiveListener = listener
            return this
        }


        fun build(): PublicDialog {
            // If an earlier dialog from this Builder is still on screen, it is dismissed, so two
            // copies never stack.
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                dialog = null
            }

            dialog = PublicDialog(mContext)

            // A fresh LayoutParams replaces the window's attributes entirely, leaving only the dim
            // flag at 0.8.
            val wmlp = WindowManager.LayoutParams()
            wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            wmlp.dimAmount = 0.8f
            dialog!!.window!!.attributes = wmlp

            dialog!!.setContentView(layoutId)
            // The back key cancels, and the cancel listener below turns that into a dismiss. Taps
            // outside the dialog are ignored.
            dialog!!.setCancelable(true)
            dialog!!.setCanceledOnTouchOutside(false)

            val txtTitle = dialog!!.findViewById<TextView>(R.id.txtTitle)
            if (title != null) {
                txtTitle.text = title
                txtTitle.visibility = View.VISIBLE
            } else {
                // INVISIBLE keeps the title's space in the layout, while a missing body collapses
                // with GONE.
                txtTitle.visibility = View.INVISIBLE
            }

            val txtBody = dialog!!.findViewById<TextView>(R.id.txtBody)
            if (body != null) {
                txtBody.text = body
                txtBody.visibility = View.VISIBLE
            } else {
                txtBody.visibility = View.GONE
            }

            val layoutBody = dialog!!.findViewById<LinearLayout>(R.id.layout_body)

            val pos = dialog!!.findViewById<Button>(R.id.btnPositive)
            val neg = dialog!!.findViewById<Button>(R.id.btnNegative)


            // Taken with the two checks below, each button is visible only when its own text is
            // set. For example, setting only the positive text gives one button.
            if ((positiveText == null) && (negativeText == null)) {
                pos.visibility = View.GONE
                neg.visibility = View.GONE

            } else {
                pos.visibility = View.VISIBLE
                neg.visibility = View.VISIBLE
            }
            if (positiveText != null) {
                pos.text = positiveText
                // A click does not dismiss the dialog. The listener gets the dialog and must
                // dismiss it itself, and a null listener leaves the button inert.
                pos.setOnClickListener {
                    positiveListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
                }
            } else {
                pos.visibility = View.GONE
            }
            if (negativeText != null) {
                neg.text = negativeText
                neg.setOnClickListener {
                    negativeListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                }
            } else {
                neg.visibility = View.GONE
            }
            dialog!!.setOnCancelListener { it.dismiss() }

            return dialog!!
        }
    }
}
