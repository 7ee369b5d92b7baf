/*
 * Shows the racks of one storage chamber in a list. When a rack that has boxes is tapped, it opens
 * a dialog that lays those boxes out in a grid. The chamber and its index are plain fields the
 * host must set before the view is created, since onViewCreated reads them to build the title and
 * fill the adapter. The rack adapter is created in onViewCreated, and its click callback builds
 * the box dialog inline through a BoxListDialog.Builder. The back button hands control to
 * MainActivity.returnToOperation, so the host activity has to be a MainActivity.
 */
package app.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BoxListDialog
import app.dialog.DialogDismissListener
import app.ui.list.BoxAdapter
import app.ui.list.RackAdapter
import com.obletix.smartlab_mobile3.MainActivity
import com.obletix.smartlab_mobile3.R
import com.obletix.smartlab_mobile3.domain.StorageChamber
import com.obletix.smartlab_mobile3.domain.StorageRack

class StorageRackFragment : HiltStorageRackFragment() {

        lateinit var rackListAdapter: RackAdapter
        @JvmField var chamber: StorageChamber? = null
        @JvmField var chamberIndex: Int = 0


        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        {
            val view: View = inflater.inflate(R.layout.fragment_storage_rack, container, false)

            return view
        }

        @SuppressLint("SetTextI18n")
        override fun onViewCreated(view: View, savedInstanceState: Bundle?)
        {
            view.findViewById<View>(R.id.btnBack).setOnClickListener {
                val mainActivity = activity as MainActivity
                mainActivity.returnToOperation()
            }

            // The title is one-based, so chamberIndex 0 shows "Chamber 1".
            view.findViewById<TextView>(R.id.txtTitle).text = StringBuilder("Chamber ")
                .append(chamberIndex + 1)
                .toString()

            rackListAdapter = RackAdapter { index: Int, rack: StorageRack ->
                rack.run {

                    // Racks whose boxes are null ignore the tap.
                    boxes?.let { boxes ->
                        val activity = this@StorageRackFragment.activity as MainActivity
                        val builder = BoxListDialog.Builder(activity)
                        with(builder) {
                            // Without a rack summary the title falls back to the one-based
                            // position, so index 2 gives "Rack 3".
                            title = rack.rackSummary ?: "Rack " + (index + 1)
                            // maxCount becomes the grid's column count below, and it defaults to 5
                            // when the chamber or its box depth count is missing.
                            maxCount = chamber?.boxDepthCount ?: 5
                            this.boxes.addAll(boxes)
                            // A dialog already held by the builder is dismissed before a new one
                            // replaces it.
                            dialog?.dismiss()

                            dialog = BoxListDialog(context)

                            val params = WindowManager.LayoutParams()
                            with(params) {
                                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                                dimAmount = 0.8f
                            }

                            // The back key can close the dialog, but a touch outside it cannot.
                            dialog?.run {
                                window?.attributes = params
                                setContentView(layoutId)
                                setCancelable(true)
                                setCanceledOnTouchOutside(false)
                            }

                            if (title != null) {
                                dialog?.findViewById<TextView>(R.id.txtTitle)?.let {
                                    it.text = title
                                    it.visibility = View.VISIBLE
                                }
                            } else {
                                dialog?.findViewById<TextView>(R.id.txtTitle)
                                    ?.visibility = View.INVISIBLE
                            }

                            val rv = dialog?.findViewById<RecyclerView>(R.id.gridView)
                            rv?.layoutManager = GridLayoutManager(context, maxCount)
                            val adapter = BoxAdapter(this.boxes)

                            rv?.adapter = adapter
                            adapter.notifyDataSetChanged()
                            // The positive button's listener is given the builder itself, which
                            // holds the dialog.
                            dialog?.findViewById<Button>(R.id.btnPositive)
                                ?.setOnClickListener(
                                    DialogDismissListener(
                                        this
                                    )
                                )

                            (dialog as BoxListDialog).show()
                        }
                    }
                }
            }

            view.findViewById<RecyclerView>(R.id.listviewRacks).apply {
                adapter = rackListAdapter
            }

            // When chamber is null, the adapter gets a null rack list.
            rackListAdapter.racks = chamber?.racks as MutableList<StorageRack>?
            rackListAdapter.notifyDataSetChanged()
        }
}
