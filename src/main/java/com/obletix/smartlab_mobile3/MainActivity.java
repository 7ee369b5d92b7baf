/*
 * Monitors and controls one lab machine over a STOMP connection, using a serial number taken from
 * the launching intent. onCreate builds the operation, notification and storage rack fragments and
 * shows the operation fragment. onResume connects, onConnected subscribes to per-machine
 * destinations under numeric ids and sends a connect request, and onMessage dispatches frames by
 * those ids to update the operation fragment or show dialogs. screenState tells back navigation
 * and push refreshes which screen is showing, and joined decides whether onPause sends a
 * disconnect request or only closes the socket.
 */
package com.obletix.smartlab_mobile3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obletix.smartlab_mobile3.domain.ConnectionInfo;
import com.obletix.smartlab_mobile3.domain.LabMachine;
import com.obletix.smartlab_mobile3.domain.LabMachineState;
import com.obletix.smartlab_mobile3.domain.MachineCommand;
import com.obletix.smartlab_mobile3.domain.Model;
import com.obletix.smartlab_mobile3.model.NotificationViewModel;
import com.obletix.smartlab_mobile3.model.OperationViewModel;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;

import app.ui.DialogActivity;
import app.ui.ErrorDismissListener;
import app.ui.FailedConnectionListener;
import app.ui.InfoDismissListener;
import app.notification.LabMachineSerialClickListener;
import app.notification.NotificationFragment;
import app.notification.OperationFragment;
import app.notification.StorageRackFragment;
import app.service.request.StompClient;
import app.util.text.TextBuilder;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.notification.OperationClickListener;

public final class MainActivity extends DialogActivity implements StompClient.Listener {

    /**
     * Kotlin reflection yields the plain simple class name, so the tag reads "MainActivity".
     */
    public static final String TAG = Reflection.getOrCreateKotlinClass(MainActivity.class).getSimpleName();

    /**
     * Set in onCreate from the launching intent's "serialNo" extra. It forms part of every STOMP
     * destination and filters push broadcasts, so it must not change while connected.
     */
    public String serialNo;

    /**
     * 1 means the operation fragment is in the frame. This class only ever assigns 1.
     * returnToOperation treats 2 as the notification screen and any other value as the storage
     * rack.
     */
    public int screenState = 1;
    /** true once the user has joined the machine session. */
    public boolean joined;

    /**
     * All three fragments are created once in onCreate, but only the operation fragment is added
     * there. The null checks on these fields throw if they are read before onCreate.
     */
    public OperationFragment operationFragment;
    public NotificationFragment notificationFragment;
    public StorageRackFragment storageRackFragment;
    public FragmentManager fragmentManager;

    /**
     * Created in onCreate with this activity as its listener, so connection events and frames
     * arrive at onConnected, onMessage, onError and onClosed.
     */
    public StompClient messageService;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, or the
     * receiver leaks or the unregister call fails.
     */
    public BroadcastReceiver gcmReceiver;

    @Override
     public void onBackPressed() {
            // On the operation screen, back asks before leaving. On any other screen it only
            // returns to the operation fragment, so the activity stays open.
            if (screenState == 1)
                confirmQuit();
            else
                returnToOperation();
    }

    /**
     * Returns from the notification or storage rack screen to the operation screen.
     */
    public final void returnToOperation() {
        FragmentManager fragmentManager = this.fragmentManager;
        // throwUninitializedPropertyAccessException throws when the field is still null. This
        // guard pattern repeats throughout, so calls made before onCreate fail fast here instead
        // of deeper in.
        if (fragmentManager == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "fragmentManager.beginTransaction()");

        // Only the fragment being left is removed. Screen 2 drops the notification fragment, and
        // any other value, for example 3, drops the storage rack. The operation fragment was never
        // removed, so it shows again.
        if (screenState == 2) {
            NotificationFragment notificationFragment = this.notificationFragment;
            if (notificationFragment == null) Intrinsics.throwUninitializedPropertyAccessException("notificationFragment");

            fragmentTransaction.remove(notificationFragment);
        } else {
            StorageRackFragment rackFragment = storageRackFragment;
            if (rackFragment == null) Intrinsics.throwUninitializedPropertyAccessException("storageRackFragment");

            fragmentTransaction.remove(rackFragment);
        }
        // commit is asynchronous. The operation fragment is refreshed right away and does not wait
        // for the removal to finish.
        fragmentTransaction.commit();

        OperationFragment operationFragment = this.operationFragment;
        if (operationFragment == null) Intrinsics.throwUninitializedPropertyAccessException("operationFragment");

        operationFragment.refreshState();
        // Reset last, so the next back press or push broadcast treats the operation screen as
        // visible.
        screenState = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SmartlabApplication.Companion companion = SmartlabApplication.Companion;
        // A static application flag records that this activity has started. It is set before any
        // check below can finish the activity.
        SmartlabApplication.mainActivityStarted = true;

        /* Check action */
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "push")) {
            getIntent().getStringExtra("serialNo");

            if (this.serialNo != null) {
                Intent i = new Intent(this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //Force create new task
                this.startActivity(i);
                finish();
                return;
            }
        }
        // The serial is read from the current intent. checkNotNull throws if the extra is missing,
        // so the activity cannot run without a serial.
        serialNo = this.getIntent().getStringExtra("serialNo");
        Intrinsics.checkNotNull(this.serialNo);
        // The serial is also published on the application so that code outside this activity can
        // see which machine is open.
        SmartlabApplication.currentSerialNo = this.serialNo;

        /* Keep the screen alive */
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        // Stored in a field because returnToOperation reuses the same manager for later
        // transactions.
        this.fragmentManager = supportFragmentManager;

        operationFragment = OperationFragment.newInstance();
        OperationFragment operationFragment = this.operationFragment;
        if (operationFragment == null) Intrinsics.throwUninitializedPropertyAccessException("operationFragment");

        // The notification fragment is handed the serial, while the storage rack fragment is
        // created without arguments.
        notificationFragment = NotificationFragment.newInstance(this.serialNo);
        storageRackFragment = new StorageRackFragment();

        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "fragmentManager.beginTransaction()");
        // replace clears any fragment already in R.id.frame, so the operation fragment is the only
        // one shown after creation.
        fragmentTransaction.replace(R.id.frame, operationFragment, null);
        fragmentTransaction.commit();
        screenState = 1;

        // STOMP client and push notification receiver
        this.messageService = new StompClient(this);
        this.gcmReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for another serial, or with a null intent, are ignored. Because
                // serialNo is non-null by now, comparing it with a null extra is false.
                if (Intrinsics.areEqual(serialNo, intent != null ? intent.getStringExtra("serialNo") : null))
                    if (screenState == 1) {
                        getOperationFragment(MainActivity.this).refreshState();
                    } else {
                        NotificationFragment notificationFragment = MainActivity.this.notificationFragment;
                        if (notificationFragment == null) Intrinsics.throwUninitializedPropertyAccessException("notificationFragment");
                        NotificationViewModel viewModel = notificationFragment.viewModel;
                        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        String serialNo = notificationFragment.serialNo;
                        Intrinsics.checkNotNull(serialNo);
                        viewModel.fetchNotifications(serialNo);
                    }
            }
        };
        BroadcastReceiver gcmReceiver = this.gcmReceiver;
        if (gcmReceiver == null) Intrinsics.throwUninitializedPropertyAccessException("gcmReceiver");

        // The filter matches only the "push_notification" action.
        registerReceiver(gcmReceiver, new IntentFilter("push_notification"));
    }

    /**
     * Static accessor used by the anonymous runnables. It throws instead of returning null while
     * the fragment is unset.
     */
    public static final OperationFragment getOperationFragment(MainActivity activity) {
        OperationFragment operationFragment = activity.operationFragment;
        if (operationFragment == null) Intrinsics.throwUninitializedPropertyAccessException("operationFragment");
        return operationFragment;
    }

    @Override
    public void onDestroy() {
        BroadcastReceiver gcmReceiver = this.gcmReceiver;
        if (gcmReceiver == null) Intrinsics.throwUninitializedPropertyAccessException("gcmReceiver");

        // Unregistered before super.onDestroy, which matches the registration made after
        // super.onCreate.
        unregisterReceiver(gcmReceiver);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null)
            intent.getAction();
        if (intent != null)
            intent.getStringExtra("serialNo");
    }

    @Override
    public void onPause() {
        // Leaving the screen always releases the machine session. onResume reconnects because
        // joined is then false once 102 arrives; a session that never joined is closed here.
        if (joined)
            sendDisconnect();
        else
            messageService.disconnect();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Skipped while joined, so a live session is not connected twice. After connect, the
        // client's onConnected callback subscribes and sends the join request.
        if (!joined) {
            /* Connect to the STOMP server */
            StompClient messageService = this.messageService;
            if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
            String serialNo = this.serialNo;
            Intrinsics.checkNotNull(serialNo);
            // serialNo was checked non-null in onCreate, so this check only guards against a later
            // reset.
            messageService.connect(serialNo);
        }
        super.onResume();
    }

    /**
     * Drops every subscription except 102. Example: ids 101, 103, 104, 105, 106, 107 and 999 are
     * removed, so the server's reply on ".user.disconnected" still reaches onMessage. Case 102
     * then closes the socket, clears joined and finishes the activity.
     */
    public final void sendDisconnect() {
        StompClient messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(101);

        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(103);
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(104);
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(105);
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(106);
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(107);
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.unsubscribe(999);

        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        // For serial "A1" this yields "/app/lab/machines.A1.user.disconnect". The request is sent
        // with a null body.
        String disconnectDestination = TextBuilder.newStringBuilder("/app/lab/machines.").append(this.serialNo).append(".user.disconnect").toString();
        Intrinsics.checkNotNullParameter(disconnectDestination, "destination");
        messageService.send(disconnectDestination, null);
    }

    /** Sends a machine command to the server as JSON. */
    public final void sendCommand(MachineCommand machineCommand) {
        // The progress dialog stays up until onMessage receives id 103 (executed) or 104
        // (aborted), and both cases dismiss it.
        Intrinsics.checkNotNullParameter(machineCommand, "machineCommand");
        showProgressDialog();
        StompClient messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        // The destination combines "/app/lab/machines.", the serial and ".command.execute",
        // following the same pattern as the connect and disconnect destinations.
        String destination = TextBuilder.appendToString(TextBuilder.newStringBuilder("/app/lab/machines."), this.serialNo, ".command.execute");
        Gson gson = new Gson();
        StringWriter stringWriter = new StringWriter();
        try {
            // Serializing against MachineCommand.class writes the fields of the declared type. The
            // checked IOException is rethrown as Gson's unchecked JsonIOException, so callers need
            // no try block.
            gson.toJson(machineCommand, MachineCommand.class, gson.newJsonWriter(stringWriter));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
        String output = stringWriter.toString();
        messageService.send(destination, output);
    }

    public final void confirmQuit() {
        // Does nothing unless the operation screen is showing, so quitting is offered only from
        // there.
        if (screenState != 1) return;
        String canceTitle = getString(R.string.confirm);
        Intrinsics.checkNotNullExpressionValue(canceTitle, "getString(R.string.confirm)");
        String cancelMessage = getString(R.string.do_you_want_to_quit_monitoring);
        Intrinsics.checkNotNullExpressionValue(cancelMessage, "getString(R.string.do_you_want_to_quit_monitoring)");
        showConfirmDialog(canceTitle, cancelMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Confirming does not finish the activity directly. It only requests a disconnect,
                // and the activity closes when the 102 reply arrives.
                sendDisconnect();
            }
        });
    }

    @Override
    public void onError(Throwable t, Integer code) {
        // The error code is not inspected. Every transport error shows the same "failed to
        // connect" dialog.
        Intrinsics.checkNotNullParameter(t, "t");
        // Dialogs are posted to the UI thread because this callback may run on the client's
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showErrorDialog(MainActivity.this, R.string.failed_to_connect_unit);
            }
        });
    }

    /**
     * Static so the anonymous runnables can call it with the activity. FailedConnectionListener
     * receives both the activity and the body resource id and handles the dismissal.
     */
    public static final void showErrorDialog(MainActivity activity, int bodyResId) {
        String title = activity.getString(R.string.error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
        String body = activity.getString(bodyResId);
        Intrinsics.checkNotNullExpressionValue(body, "getString(bodyResId)");
        activity.showMessageDialog(title, body, new FailedConnectionListener(activity, bodyResId));
    }

    @Override
    public void onMessage(int id, String str) {
        // id is the number passed to subscribe for the destination that delivered the frame, and
        // str is the frame body. Any view work is posted with runOnUiThread.
        switch (id) {
            // Our own join was accepted or refused. If no machine is connected to the monitor, the
            // handler shows the error and returns before setting joined. A later onPause then
            // closes the socket without sending a disconnect.
            case 101: {
                // Receive a user joined from machine control server.
                Object fromJson = new Gson().fromJson(str, ConnectionInfo.class);
                // Gson maps the JSON body onto ConnectionInfo. The null check then fails fast on a
                // body that parses to null.
                Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(body, ConnectionInfo::class.java)");
                final ConnectionInfo info = (ConnectionInfo) fromJson;

                // Check connected machine.
                if (!info.getMonitor().getConnectedMachine()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            showErrorDialog(MainActivity.this, R.string.unit_disconnected_to_server);
                        }
                    });
                    return;
                }

                StompClient messService = this.messageService;
                if (messService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
                /* Subscribe the 'other user joined' message. */
                messService.subscribe(TextBuilder.newStringBuilder("/topic/lab/machines.").append(this.serialNo).append(".user.joined").toString(), 107);

                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        OperationFragment operationFragment = MainActivity.getOperationFragment(MainActivity.this);
                        ConnectionInfo connectionInfo = info;
                        Objects.requireNonNull(operationFragment);
                        Intrinsics.checkNotNullParameter(connectionInfo, "connectionInfo");

                        // The model drives the humidity, illumination and storage sections below.
                        // This assignment must come before those checks read
                        // operationFragment.model.
                        operationFragment.model = connectionInfo.getMonitor().getLabMachine().getModel();
                        // Control is enabled only when the permission string equals
                        // "labMachinePermission_admin" exactly. Any other value, including null,
                        // leaves the session read-only.
                        operationFragment.isControlEnabled = Intrinsics.areEqual(connectionInfo.getConnector().getPermission(), "labMachinePermission_admin");

                        // Each lookup goes through getView and tolerates a null view or a missing
                        // id by skipping that step. A fragment without a view is therefore left
                        // partly configured instead of crashing.
                        View sample = operationFragment.getView();
                        if (sample != null) sample = sample.findViewById(R.id.layoutOperation);
                        if (sample != null) ((View) sample).setOnClickListener(new OperationClickListener(0, operationFragment));
                        
                        View sample_ = operationFragment.getView();
                        if (sample_ != null) sample_ = sample_.findViewById(R.id.layoutNotification);
                        if (sample_ != null) ((View) sample_).setOnClickListener(new OperationClickListener(1, operationFragment));

                        View v = operationFragment.getView();
                        if (v != null) v = v.findViewById(R.id.txtUnitSerialNo);
                        // The serial shown comes from the server's machine record, not from the
                        // intent extra.
                        if (v != null) ((TextView) v).setText(connectionInfo.getMonitor().getLabMachine().getSerialNo());
                        
                        v = operationFragment.getView();
                        if (v != null) v = v.findViewById(R.id.txtUserPermission);
                        if (v != null) ((TextView) v).setText(operationFragment.isControlEnabled ? "(Admin)" : "(User)");
                        
                        LabMachine labMachine = connectionInfo.getMonitor().getLabMachine();
                        
                        v = operationFragment.getView();
                        if (v != null) v = v.findViewById(R.id.txtModelType);
                        // The alias wins only when it is non-null and non-empty. For example, an
                        // alias of "" falls back to the model name.
                        if (v != null) ((TextView) v).setText((labMachine.getAlias() != null && (labMachine.getAlias().length() > 0)) ? labMachine.getAlias() : labMachine.getModel().getName());
                        
                        OperationViewModel viewModel = operationFragment.viewModel;
                        if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        
                        // The notification count is requested using the server's serial for the
                        // machine.
                        viewModel.fetchNotificationCount(connectionInfo.getMonitor().getLabMachine().getSerialNo());

                        // sample still holds the layoutOperation view found above. Disabling it
                        // for non-admins means its click listener never fires.
                        if (sample != null) ((View) sample).setEnabled(operationFragment.isControlEnabled);

                        Model model = operationFragment.model;
                        if (model == null) Intrinsics.throwUninitializedPropertyAccessException("model");
                        
                        // areEqual against Boolean.TRUE treats null as false. These sections are
                        // only ever made visible here, never hidden.
                        if (Intrinsics.areEqual(model.getEnableHumidity(), Boolean.TRUE)) {
                            
                            v = operationFragment.getView();
                            if (v != null) v = v.findViewById(R.id.layoutGoalHumi);
                            if (v != null) ((View) v).setVisibility(View.VISIBLE);
                            
                            v = operationFragment.getView();
                            if (v != null) v = v.findViewById(R.id.layoutCurrentHumi);
                            if (v != null) ((View) v).setVisibility(View.VISIBLE);
                        }
                        
                        Model uiModel = operationFragment.model;
                        if (uiModel == null) Intrinsics.throwUninitializedPropertyAccessException("model");
                        
                        if (Intrinsics.areEqual(uiModel.getEnableIllumination(), Boolean.TRUE)) {
                        
                            v = operationFragment.getView();
                            if (v != null) v = v.findViewById(R.id.layoutIllu);
                            if (v != null) ((View) v).setVisibility(View.VISIBLE);
                        }
                        
                        Model model_1 = operationFragment.model;
                        if (model_1 == null) Intrinsics.throwUninitializedPropertyAccessException("model");
                        
                        if (Intrinsics.areEqual(model_1.getEnableStorage(), Boolean.TRUE)) {
                            
                            v = operationFragment.getView();
                            if (v != null) v = v.findViewById(R.id.groupStorage);
                            if (v != null) ((View) v).setVisibility(View.VISIBLE);
                            
                            View v_ = operationFragment.getView();
                            if (v_ != null) v_ = v_.findViewById(R.id.layoutStorage);
                            // The storage click listener receives the whole ConnectionInfo, so the
                            // storage screen can use the joined machine's data.
                            if (v_ != null) ((View) v_).setOnClickListener(new LabMachineSerialClickListener(operationFragment, connectionInfo));
                        }
                        // The state from the join reply is drawn first. The machine and its state
                        // are then stored on the fragment for later refreshes and commands.
                        operationFragment.applyState(connectionInfo.getMonitor().getLabMachineState());
                        operationFragment.labMachine = connectionInfo.getMonitor().getLabMachine();
                        operationFragment.labMachineState = connectionInfo.getMonitor().getLabMachineState();
                    }
                });
                // joined is set on this thread as soon as the UI update is posted, so onPause will
                // send a disconnect even if the runnable has not run yet.
                this.joined = true;
                dismissProgressDialog();
                break;
            }

            // Server confirms the disconnect. The subscription is dropped and the socket closed
            // before finish, and clearing joined makes onPause skip sending a second disconnect
            // request.
            case 102: {
                StompClient messageService_1 = this.messageService;
                if (messageService_1 == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
                messageService_1.unsubscribe(102);
                messageService_1 = this.messageService;
                if (messageService_1 == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
                messageService_1.disconnect();
                this.joined = false;
                this.finish();
                break;
            }
            // Command executed. This dismisses the progress dialog that sendCommand opened, then
            // reports success.
            case 103: {
                dismissProgressDialog();
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tTitle = getString(R.string.success);
                        Intrinsics.checkNotNullExpressionValue(tTitle, "getString(R.string.success)");
                        String tMsg = getString(R.string.success_to_control_unit);
                        Intrinsics.checkNotNullExpressionValue(tMsg, "getString(R.string.success_to_control_unit)");
                        showMessageDialog(tTitle, tMsg, ErrorDismissListener.INSTANCE);
                    }
                });
                break;
            }
            // Command aborted. The progress dialog is dismissed here as well, and the failure
            // message uses a different dismiss listener than case 103.
            case 104: {
                this.dismissProgressDialog();
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String tTitle = getString(R.string.error);
                        Intrinsics.checkNotNullExpressionValue(tTitle, "getString(R.string.error)");
                        String tMsg = getString(R.string.failed_to_contol_unit);
                        Intrinsics.checkNotNullExpressionValue(tMsg, "getString(R.string.failed_to_contol_unit)");
                        showMessageDialog(tTitle, tMsg, InfoDismissListener.INSTANCE);
                    }
                });
                break;
            }
            // Every state change on the machine topic is parsed here and applied on the UI thread,
            // whether or not this session sent the command.
            case 105: {
                Object fromJson = new Gson().fromJson(str, LabMachineState.class);
                Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(body, LabMachineState::class.java)");
                final LabMachineState newState = (LabMachineState) fromJson;
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        getOperationFragment(MainActivity.this).applyState(newState);
                    }
                });
                break;
            }
            // Machine or sensors disconnected. This shows the same error dialog as a refused join,
            // with FailedConnectionListener handling its dismissal.
            case 106: {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        showErrorDialog(MainActivity.this, R.string.unit_disconnected_to_server);
                    }
                });
                break;
            }
            // Another user joined the same machine. This id is only subscribed after this
            // session's own successful join.
            case 107: {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        showErrorDialog(MainActivity.this, R.string.other_user_joined);
                    }
                });
                break;
            }
            // Errors from the server's per-user error queue are shown as a failed connection.
            case 999: {
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        showErrorDialog(MainActivity.this, R.string.failed_to_connect_unit);
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onConnected() {
        /* Subscrive 'You have connected to the machine' or 'You have failed to connect to the machine' */
        StompClient messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        // All subscriptions are registered before the connect request is sent at the end, so the
        // 101 or 102 reply has a listener when it arrives. For serial "A1" this destination is
        // "/user/queue/lab/machines.A1.user.connected".
        messageService.subscribe(TextBuilder.newStringBuilder("/user/queue/lab/machines.").append(this.serialNo).append(".user.connected").toString(), 101);

        /* Subscrive 'You have disconnected to the machine' */
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.subscribe(TextBuilder.newStringBuilder("/user/queue/lab/machines.").append(this.serialNo).append(".user.disconnected").toString(), 102);

        /* Subscrive 'Command has processed' or 'Command has not processed' */
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        // Executed and aborted use separate topics and ids, 103 and 104. This lets onMessage tell
        // success from failure without parsing the body.
        messageService.subscribe(TextBuilder.newStringBuilder("/topic/lab/machines.").append(this.serialNo).append(".command.executed").toString(), 103);
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.subscribe(TextBuilder.newStringBuilder("/topic/lab/machines.").append(this.serialNo).append(".command.aborted").toString(), 104);

        /* Subscrive 'Machine changes to a state' */
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.subscribe(TextBuilder.newStringBuilder("/topic/lab/machines.").append(this.serialNo).append(".state.changed").toString(), 105);

        /* Subscrive 'Machine or sensors are disconnected' */
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        messageService.subscribe(TextBuilder.newStringBuilder("/topic/lab/machines.").append(this.serialNo).append(".disconnected").toString(), 106);

        /* Subscrive 'Error' */
        messageService = this.messageService;
        if (messageService == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        // The error queue does not include the serial, so id 999 reports any error sent to this
        // user.
        messageService.subscribe("/user/queue/errors", 999);

        /* Send 'Connect to the machine' */
        StompClient messageService_1 = this.messageService;
        if (messageService_1 == null) Intrinsics.throwUninitializedPropertyAccessException("messageService");
        String connectDestination = TextBuilder.newStringBuilder("/app/lab/machines.").append(this.serialNo).append(".user.connect").toString();
        Intrinsics.checkNotNullParameter(connectDestination, "destination");
        // The join request is sent with a null body. The reply on ".user.connected" drives case
        // 101 of onMessage.
        messageService_1.send(connectDestination, null);
    }

    @Override
    public void onClosed(int id, String reason) {
        // Only asserts the reason is non-null. A closed connection does not change joined or the
        // screen here.
        Intrinsics.checkNotNullParameter(reason, "reason");
    }
}
