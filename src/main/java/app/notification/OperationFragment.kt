/*
 * Displays one lab machine's live operating state and lets the user edit its temperature, humidity
 * and illumination targets. applyState copies a LabMachineState into the screen's indicators,
 * readings, targets and illumination checkboxes, and starts or cancels a one-second Timer when the
 * running flag flips. The three goal buttons route through onClick to NumberInputDialog instances
 * whose enter listeners receive this fragment and the dialog. LiveData from OperationViewModel
 * drives the unread-notification badge and a chamber selection dialog. labMachine, labMachineState
 * and model are lateinit and must be assigned before onClick, applyState or refreshState read
 * them.
 */
package app.notification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ChamberConfirmListener
import app.dialog.ChamberListDialog
import app.dialog.DismissClickListener
import app.dialog.NumberInputDialog
import app.ui.list.ChamberAdapter
import com.obletix.smartlab_mobile3.MainActivity
import com.obletix.smartlab_mobile3.R
import com.obletix.smartlab_mobile3.domain.LabMachine
import com.obletix.smartlab_mobile3.domain.LabMachineState
import com.obletix.smartlab_mobile3.domain.Model
import com.obletix.smartlab_mobile3.model.OperationViewModel
import java.util.Timer

/**
 * Registers itself as the click listener for the three goal buttons, and onClick dispatches on the
 * view id.
 */
class OperationFragment : HiltOperationFragment(), View.OnClickListener {
    /**
     * Casts on every access, so it throws if the fragment is not currently attached to a
     * MainActivity.
     */
    val mainActivity: MainActivity
        get() {
            return activity as MainActivity
        }
    /**
     * Must be assigned from outside before a goal button is tapped or refreshState runs, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var labMachine: LabMachine
    lateinit var viewModel: OperationViewModel
    /**
     * Last running flag seen by applyState, used to detect start/stop transitions; onDestroyView
     * resets it so a recreated view restarts the timer on the next running state.
     */
    private var wasRunning: Boolean = false
    @JvmField var operatingDuration: Long = 0
    /**
     * Cancelled when the machine stops but only nulled in onDestroyView.
     */
    private var timer: Timer? = null
    lateinit var labMachineState: LabMachineState
    lateinit var model: Model
    /**
     * When false, applyState disables all three goal buttons regardless of mode.
     */
    @JvmField var isControlEnabled = false

    /**
     * Holds chk_1 to chk_7 in that order; filled in onViewCreated, so applyState before then
     * throws.
     */
    private lateinit var mIlluLevels: List<CheckBox>
    companion object {
        @JvmField val TAG = OperationFragment::class.simpleName

        @JvmStatic
        fun newInstance() = OperationFragment()
    }

    /**
     * The viewModels delegate is read immediately, so viewModel is assigned before super.onCreate
     * and anything run by the superclass's onCreate already sees it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = viewModels<OperationViewModel>().value
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_operation, container, false)
    }

    /**
     * Cancelling the timer here stops further scheduled ticks once the view they update is gone.
     */
    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        wasRunning = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The progress dialog is only shown here; nothing in this class dismisses it.
        mainActivity.showProgressDialog()
        view.findViewById<Button>(R.id.btnBack).setOnClickListener {
            mainActivity.confirmQuit()
        }
        view.findViewById<Button>(R.id.btnSetGoalHumi).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnSetGoalIllu).setOnClickListener(this)
        view.findViewById<Button>(R.id.btnSetGoalTemp).setOnClickListener(this)
        mIlluLevels = listOf(
            view.findViewById(R.id.chk_1),
            view.findViewById(R.id.chk_2),
            view.findViewById(R.id.chk_3),
            view.findViewById(R.id.chk_4),
            view.findViewById(R.id.chk_5),
            view.findViewById(R.id.chk_6),
            view.findViewById(R.id.chk_7)
        )
        // Counts above 99 are capped in the badge, e.g. 150 shows "99+", while 0 or less hides the
        // whole group.
        viewModel.notificationCount.observe(viewLifecycleOwner, {
            if (it > 0) {
                view.findViewById<View>(R.id.groupNotificationCount).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.txtNotReadCount).text =
                    if (it > 99) "99+" else it.toString()
            } else {
                view.findViewById<View>(R.id.groupNotificationCount).visibility = View.GONE
            }
        })
        // Reacts only when loading turns true and storageChambers already holds a value; otherwise
        // nothing happens. A new builder is created on each such emission.
        viewModel.loading.observe(viewLifecycleOwner, {
            if (it) {
                viewModel.storageChambers.value?.let { storageChambers ->
                    // Build and show the chamber selection dialog
                    ChamberListDialog.Builder(mainActivity, StorageChamberSelectedAction(this))
                        .apply {
                            title = "Select Chamber"
                            chambers.addAll(storageChambers)
                            // Dismisses any dialog the builder already holds before replacing it
                            // with a fresh one.
                            dialog?.dismiss()
                            dialog = ChamberListDialog(context)
                            // Dims the content behind the dialog to 80 percent.
                            val lp = WindowManager.LayoutParams().apply {
                                flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                                dimAmount = 0.8f
                            }
                            dialog?.apply {
                                window?.attributes = lp
                                setContentView(layoutId)
                                // Back can cancel the dialog, but a touch outside it cannot.
                                setCancelable(true)
                                setCanceledOnTouchOutside(false)
                            }
                            if(title != null) {
                                dialog?.findViewById<TextView>(R.id.txtTitle)?.apply {
                                    text = title
                                    visibility = View.VISIBLE
                                }
                            } else {
                                dialog?.findViewById<TextView>(R.id.txtTitle)?.apply {
                                    visibility = View.INVISIBLE
                                }
                            }
                            val listView =
                                dialog?.findViewById<RecyclerView>(R.id.listviewItem)
                            val emptyView = dialog?.findViewById<TextView>(R.id.emptyView)
                            // An empty list shows the empty view and hides the list with
                            // INVISIBLE, so the list keeps its layout space.
                            if (chambers.size == 0) {
                                emptyView?.visibility = View.VISIBLE
                                listView?.visibility = View.INVISIBLE
                            } else {
                                emptyView?.visibility = View.GONE
                                listView?.visibility = View.VISIBLE
                            }
                            // The adapter is attached even when the list is empty.
                            listView?.adapter = ChamberAdapter(chambers, chamberClickListener)
                            // Falls back to DismissClickListener.instance when no click listener
                            // was set on the builder.
                            if (clickListener == null) {
                                clickListener = DismissClickListener.instance
                            }
                            dialog?.findViewById<Button>(R.id.btnPositive)
                                ?.setOnClickListener(ChamberConfirmListener(this))
                            // dialog was assigned just above, so this cast yields the new
                            // ChamberListDialog.
                            mainActivity.showDialog(dialog as ChamberListDialog)
                        }
                }

            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSetGoalHumi -> {
                // A per-machine bound overrides the model's, e.g. machine lower null and model
                // lower 20 gives 20; if either bound is null in both places, no dialog opens.
                val humiRangeLower = labMachine.humiRangeLower ?: labMachine.model.humiRangeLower
                val humiRangeUpper = labMachine.humiRangeUpper ?: labMachine.model.humiRangeUpper
                if (humiRangeLower != null && humiRangeUpper != null) {
                    // Throws if the applied state has no target humidity, so applyState must have
                    // stored one before the button is usable.
                    val targetHumidity = labMachineState.targetHumidity!!
                    // A null flag counts as false, and then every value is truncated toward zero
                    // by toInt, e.g. 55.7 becomes "55" and -3.9 becomes "-3".
                    val showFloat = labMachine.model.enableHumiReal ?: false
                    NumberInputDialog(
                        mainActivity,
                        getString(R.string.set_humidity),
                        if (showFloat) {
                            humiRangeLower.toString()
                        } else {
                            humiRangeLower.toInt().toString()
                        },
                        if (showFloat) {
                            humiRangeUpper.toString()
                        } else {
                            humiRangeUpper.toInt().toString()
                        },
                        if (showFloat) {
                            targetHumidity.toString()
                        } else {
                            targetHumidity.toInt().toString()
                        },
                        showFloat,
                        humiRangeLower < 0,
                    ).apply {
                        setNegativeListener(HumidityDismissListener.INSTANCE)
                        // The enter listener receives both this fragment and the dialog instance
                        // itself.
                        setEnterListener(SetHumidityClickListener(this@OperationFragment, this))


                        mainActivity.showDialog(this)
                    }
                }
            }
            R.id.btnSetGoalIllu -> {
                // Illumination uses a fixed 0 to 7 range matching the seven checkboxes; a null
                // target pre-fills an empty string.
                val targetIllumination = labMachineState.targetIllumination

                NumberInputDialog(
                    mainActivity,
                    getString(R.string.set_illumination),
                    "0",
                    "7",
                    targetIllumination?.toString() ?: "",
                    false,
                    false
                ).apply {
                    setNegativeListener(IlluminationDismissListener.INSTANCE)
                    setEnterListener(SetIlluminationClickListener(this@OperationFragment, this))
                    mainActivity.showDialog(this)
                }
            }
            R.id.btnSetGoalTemp -> {
                // Same bound resolution as humidity: machine value first, model value as fallback,
                // and no dialog if either bound stays null.
                val tempRangeLower = labMachine.tempRangeLower ?: labMachine.model.tempRangeLower
                val tempRangeUpper = labMachine.tempRangeUpper ?: labMachine.model.tempRangeUpper
                if (tempRangeLower != null && tempRangeUpper != null) {
                    // Throws when the applied state carries no target temperature.
                    val targetTemperature = labMachineState.targetTemperature!!
                    val showFloat = labMachine.model.enableTempReal ?: false
                    NumberInputDialog(
                        mainActivity,
                        getString(R.string.set_temperature),
                        if (showFloat) {
                            tempRangeLower.toString()
                        } else {
                            tempRangeLower.toInt().toString()
                        },
                        if (showFloat) {
                            tempRangeUpper.toString()
                        } else {
                            tempRangeUpper.toInt().toString()
                        },
                        if (showFloat) {
                            targetTemperature.toString()
                        } else {
                            targetTemperature.toInt().toString()
                        },
                        showFloat,
                        tempRangeLower < 0,
                    ).apply {
                        setNegativeListener(TemperatureDismissListener.INSTANCE)
                        setEnterListener(
                            SetTemperatureClickListener(
                                this@OperationFragment,
                                this
                            )
                        )
                        mainActivity.showDialog(this)
                    }
                }
            }
        }
    }

    /**
     * Must run after onViewCreated, since it reads mIlluLevels, and after model is assigned if any
     * reading is present.
     */
    @SuppressLint("SetTextI18n")
    fun applyState(labMachineState: LabMachineState) {
        // Stored so onClick later opens dialogs pre-filled with the latest targets.
        this.labMachineState = labMachineState
        // 稼働時間更新
        operatingDuration = labMachineState.operatingDuration
        // The timer changes only on a transition: false to true schedules the task at once and
        // then every 1000 ms on a non-daemon thread, while repeated running states leave it alone.
        if (wasRunning != labMachineState.running) {
            // Timer 動作状態切り替わり時の処理
            if (labMachineState.running) {
                // Any earlier timer is cancelled first, so at most one task keeps ticking.
                timer?.cancel()
                timer = Timer(false).apply {
                    schedule(OperationTimerTask(this@OperationFragment), 0, 1000)
                }
            } else {
                timer?.cancel()
                // On stop this overrides the duration just copied from the state.
                operatingDuration = 0
            }
            wasRunning = labMachineState.running
        }
        // operation 表示切り替え
        if (!labMachineState.running) {
            // A stopped machine hides the operation time, deselects the operation layout and
            // labels it with the start string.
            view?.findViewById<View>(R.id.txtOperationTime)?.visibility = View.INVISIBLE
            view?.findViewById<View>(R.id.layoutOperation)?.isSelected = false
            view?.findViewById<TextView>(R.id.txtOperationState)?.text = getString(R.string.start)

        } else {
            view?.findViewById<View>(R.id.txtOperationTime)?.apply {
                visibility = View.VISIBLE
            }
            view?.findViewById<View>(R.id.layoutOperation)?.isSelected = true
            view?.findViewById<TextView>(R.id.txtOperationState)?.text = getString(R.string.stop)
        }
        // 前回状態保存
        wasRunning = labMachineState.running


        // Each indicator's selected state mirrors one boolean flag of the state.
        view?.findViewById<View>(R.id.viewEco)?.isSelected = labMachineState.echo
        view?.findViewById<View>(R.id.viewComp1)?.isSelected = labMachineState.comp1
        view?.findViewById<View>(R.id.viewComp2)?.isSelected = labMachineState.comp2
        view?.findViewById<View>(R.id.viewHumi)?.isSelected = labMachineState.humiGen
        view?.findViewById<View>(R.id.viewHeater)?.isSelected = labMachineState.heater
        view?.findViewById<View>(R.id.viewRunning)?.isSelected = labMachineState.running

        // Readings are formatted with this.model's real-number flags, unlike onClick, which reads
        // labMachine.model; a null reading leaves the previous text on screen.
        if (labMachineState.temperature != null) {
            if (model.enableTempReal == true) {
                view?.findViewById<TextView>(R.id.txtCurrentTemp)?.text =
                    labMachineState.temperature.toString()
            } else {
                view?.findViewById<TextView>(R.id.txtCurrentTemp)?.text =
                    labMachineState.temperature!!.toInt().toString()
            }
        }
        if (labMachineState.targetTemperature != null) {

            if (model.enableTempReal == true) {
                view?.findViewById<TextView>(R.id.txtGoalTemp)?.text =
                    labMachineState.targetTemperature.toString()
            } else {
                view?.findViewById<TextView>(R.id.txtGoalTemp)?.text =
                    labMachineState.targetTemperature!!.toInt().toString()
            }
        }
        if (labMachineState.humidity != null) {
            if (model.enableHumiReal == true) {
                view?.findViewById<TextView>(R.id.txtCurrentHumi)?.text =
                    labMachineState.humidity.toString()
            } else {
                view?.findViewById<TextView>(R.id.txtCurrentHumi)?.text =
                    labMachineState.humidity!!.toInt().toString()
            }
        }
        if (labMachineState.targetHumidity != null) {

            if (model.enableHumiReal == true) {
                view?.findViewById<TextView>(R.id.txtGoalHumi)?.text =
                    labMachineState.targetHumidity.toString()
            } else {
                view?.findViewById<TextView>(R.id.txtGoalHumi)?.text =
                    labMachineState.targetHumidity!!.toInt().toString()
            }
        }

        // The goal text shows the raw number, while the checkboxes below visualise it.
        if (labMachineState.targetIllumination != null) {
            view?.findViewById<TextView>(R.id.txtGoalIllu)?.text =
                labMachineState.targetIllumination.toString()
            val illumination = labMachineState.targetIllumination!!
            // A target of 0 clears every checkbox.
            if (illumination >= 0) {
                mIlluLevels.let {
                    val enableCount = illumination
                    for (i in it.size - 1 downTo 0) {
                        if (i >= it.size - enableCount) {
                            it[i].isChecked = true
                        } else {
                            it[i].isChecked = false
                        }
                    }
                }
            }
            // Every checkbox's selected state follows the running flag, but only when a target
            // illumination is present.
            val isRunning = labMachineState.running
            var i = mIlluLevels.size
            while (--i >= 0) {
                mIlluLevels[i].isSelected = isRunning
            }
        }

        if (labMachineState.operationMode == "program") {
            view?.findViewById<TextView>(R.id.txtProgramMode)?.text = "program"
            view?.findViewById<TextView>(R.id.txtProgramModeInfo)?.apply {
                visibility = View.VISIBLE
                // A null pattern leaves the info text from the previous state unchanged.
                if (labMachineState.pattern != null) {
                    text =
                        "${labMachineState.pattern!!.name} / ${labMachineState.pattern!!.segment.name}"
                }
            }
        } else {
            view?.findViewById<TextView>(R.id.txtProgramMode)?.text = "fixed"
            view?.findViewById<TextView>(R.id.txtProgramModeInfo)?.apply {
                visibility = View.INVISIBLE
            }
        }
        // Each branch touches only some buttons, so buttons it skips keep the enabled state left
        // by earlier calls.
        if (isControlEnabled) {
            val isFixed = labMachineState.operationMode != "program"
            val isStopped = !labMachineState.running
            // Fixed and stopped: the truncated target temperature must exceed 15, so 15.9
            // (truncated to 15) blanks both humidity texts and disables only the humidity button,
            // while 16.0 enables all three unless the target humidity is exactly 0.0, which only
            // blanks the current humidity.
            if (isFixed && isStopped) {
                if (labMachineState.targetTemperature != null && labMachineState.targetTemperature!!.toInt() > 15) {
                    if (labMachineState.targetHumidity != null && labMachineState.targetHumidity == 0.0f) {
                        view?.findViewById<TextView>(R.id.txtCurrentHumi)?.text = "--"
                    } else {
                        view?.findViewById<Button>(R.id.btnSetGoalTemp)?.isEnabled = true
                        view?.findViewById<Button>(R.id.btnSetGoalHumi)?.isEnabled = true
                        view?.findViewById<Button>(R.id.btnSetGoalIllu)?.isEnabled = true
                    }
                } else {
                    view?.findViewById<TextView>(R.id.txtCurrentHumi)?.text = "--"
                    view?.findViewById<TextView>(R.id.txtGoalHumi)?.text = "--"
                    view?.findViewById<Button>(R.id.btnSetGoalHumi)?.isEnabled = false

                }
            } else if ("program"
                == labMachineState.operationMode
            ) {
                // Program mode disables all three goal buttons.
                view?.findViewById<Button>(R.id.btnSetGoalTemp)?.isEnabled = false
                view?.findViewById<Button>(R.id.btnSetGoalHumi)?.isEnabled = false
                view?.findViewById<Button>(R.id.btnSetGoalIllu)?.isEnabled = false
            } else {
                // Fixed mode while running enables only the temperature button, and only for model
                // names containing either listed substring; the other buttons keep their earlier
                // state.
                if (model.name.contains("DuoFreez") || model.name.contains("UniFreez")) {
                    view?.findViewById<Button>(R.id.btnSetGoalTemp)?.isEnabled = true

                }
            }
        } else {
            // With control disabled, all three goal buttons are disabled on every call.
            view?.findViewById<Button>(R.id.btnSetGoalTemp)?.isEnabled = false
            view?.findViewById<Button>(R.id.btnSetGoalHumi)?.isEnabled = false
            view?.findViewById<Button>(R.id.btnSetGoalIllu)?.isEnabled = false
        }
    }

    /**
     * Only requests the unread count for the machine's serial number; the result reaches the badge
     * through the notificationCount observer set up in onViewCreated.
     */
    fun refreshState() {
        viewModel.fetchNotificationCount(labMachine.serialNo)


    }


}
