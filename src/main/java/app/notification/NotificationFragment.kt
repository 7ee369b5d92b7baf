/*
 * Shows the notification list for one machine and opens a detail popup when an item is tapped. The
 * serial number comes in the fragment arguments, is read in onCreate, and goes to the view model's
 * fetchNotifications once the view exists. The notifications LiveData fills the adapter. A tap
 * requests that single notification and marks its row confirmed locally. The resulting
 * notification value becomes labelled popup rows, and flags in model choose which rows appear.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.dialog.NotificationPopupDialog
import app.ui.list.NotificationAdapter
import app.util.Formats
import com.obletix.smartlab_mobile3.MainActivity
import com.obletix.smartlab_mobile3.R
import com.obletix.smartlab_mobile3.domain.Model
import com.obletix.smartlab_mobile3.domain.NotificationPopupInfo
import com.obletix.smartlab_mobile3.domain.NotificationResult
import com.obletix.smartlab_mobile3.model.NotificationViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationFragment : HiltNotificationFragment() {

    private lateinit var notificationListAdapter: NotificationAdapter
    @JvmField var serialNo: String? = null
    /**
     * The enable flags in model choose which popup rows appear and whether values keep decimals.
     * While model is null, every flag check is false.
     */
    @JvmField var model: Model? = null

    lateinit var viewModel: NotificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            serialNo = it.getString("serialNo")
        }
        // viewModels() returns a lazy delegate, and reading value here creates or retrieves the
        // fragment-scoped view model.
        viewModel = viewModels<NotificationViewModel>().value
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnBack).setOnClickListener {
            // The cast assumes the host is MainActivity. Any other host throws ClassCastException.
            val mainActivity = activity as MainActivity
            mainActivity.returnToOperation()
        }
        notificationListAdapter = NotificationAdapter { position, notification ->
            viewModel.fetchNotification(notification.notification.id)
            val adapter = notificationListAdapter
            val list = adapter.notifications
            // Setting confirmedAt on the local item updates the tapped row at once, without
            // reloading the whole list.
            list?.get(position)?.confirmedAt = "confirmed"
            adapter.notifyItemChanged(position)
        }

        val recyclerView = view.findViewById<RecyclerView>(R.id.listviewNotification)
        recyclerView.adapter = notificationListAdapter

        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            val adapter = notificationListAdapter
            adapter.notifications = notifications
            // Each emission replaces the adapter's list and redraws every row.
            adapter.notifyDataSetChanged()
        }

        viewModel.notification.observe(viewLifecycleOwner) { notification ->
            if (notification != null) {
                // Each non-null notification value opens a new popup, and a null value shows
                // nothing.
                val dialogBuilder = NotificationPopupDialog.Builder(activity as MainActivity)
                dialogBuilder.setTitle(Formats.getWarningMessage(notification.notification.warnType))
                val dataPopups = notification.notification.run {
                    val list = mutableListOf<NotificationPopupInfo>()
                    // server time stamps are re-formatted into a date part and a time part
                    val date = SimpleDateFormat("MMM.dd.yyyy", Locale.US).format(
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(clientDateTime)!!
                    )
                    // The same timestamp is parsed again for the 24-hour HH:mm text. The Z pattern
                    // expects an offset such as +0900, and a string it cannot parse throws
                    // ParseException.
                    val time = SimpleDateFormat("HH:mm", Locale.US).format(
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(clientDateTime)!!
                    )
                    list.add(
                        NotificationPopupInfo(
                            getString(R.string.noti_popup_title_date_time),
                            "$date $time"
                        )
                    )
                    // A null reading skips its row. With enableTempReal set, 23.7 shows as 23.7.
                    // Otherwise toInt truncates it to 23, and -0.5 becomes 0.
                    labMachineState.temperature?.toFloat()?.let {
                        list.add(
                            NotificationPopupInfo(
                                getString(R.string.temp),
                                if (model?.enableTempReal == true) it.toString() else it.toInt().toString()
                            )
                        )
                    }
                    labMachineState.targetTemperature?.toFloat()?.let {
                        list.add(
                            NotificationPopupInfo(
                                getString(R.string.noti_popup_title_target_temp),
                                if (model?.enableTempReal == true) it.toString() else it.toInt().toString()
                            )
                        )
                    }
                    // Humidity rows appear only with enableHumidity. Within them, enableHumiReal
                    // picks decimal or truncated text the same way enableTempReal does for
                    // temperature.
                    if (model?.enableHumidity == true) {
                        labMachineState.humidity?.toFloat()?.let {
                            list.add(
                                NotificationPopupInfo(
                                    getString(R.string.humi),
                                    if (model?.enableHumiReal == true) it.toString() else it.toInt().toString()
                                )
                            )
                        }
                        labMachineState.targetHumidity?.toFloat()?.let {
                            list.add(
                                NotificationPopupInfo(
                                    getString(R.string.noti_popup_title_target_humi),
                                    if (model?.enableHumiReal == true) it.toString() else it.toInt().toString()
                                )
                            )
                        }
                    }
                    // Both illumination rows appear together, their values written with toString
                    // and with no decimal-or-integer choice.
                    if (model?.enableIllumination == true) {
                        list.add(
                            NotificationPopupInfo(
                                getString(R.string.illu),
                                labMachineState.illumination.toString()
                            )
                        )
                        list.add(
                            NotificationPopupInfo(
                                getString(R.string.noti_popup_title_target_illu),
                                labMachineState.targetIllumination.toString()
                            )
                        )
                    }
                    list
                }
                dialogBuilder.setPopups(dataPopups)
                dialogBuilder.setClickListener(NotificationDismissListener(this))
                dialogBuilder.build().show()
            }

        }



        // Loading starts once both observers are registered. A null serialNo, as from
        // newInstance(null), throws NullPointerException here.
        viewModel.fetchNotifications(serialNo!!)
    }

    companion object {
        private val TAG: String = NotificationViewModel::class.java.simpleName

        /** The notification list of one machine; serialNo goes in the arguments. */
        @JvmStatic
        fun newInstance(serialNo: String?) = NotificationFragment().apply {
            // A null serialNo is stored unchanged, and onViewCreated later fails on it.
            arguments = Bundle().apply { putString("serialNo", serialNo) }
        }
    }
}
