/*
 * Shows a list of lab units backed by a view model resolved lazily through the activity's
 * ViewModelStore and default factory. onCreate binds the layout, hands the view model to the
 * binding, attaches an adapter whose tap callback opens the selected unit, subscribes to the unit
 * list and loading flag, then starts the first fetch. The loading flag drives the progress dialog,
 * which onPause also dismisses, and a back press asks for confirmation before finishing.
 */
package com.obletix.smartlab_mobile3;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import app.ui.DialogActivity;
import app.ui.UnitListLogoutListener;
import app.ui.binding.UnitListBindingBase;
import app.ui.list.UnitAdapter;

import com.obletix.smartlab_mobile3.domain.UnitListItem;
import com.obletix.smartlab_mobile3.model.UnitListViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UnitListActivity extends DialogActivity implements View.OnClickListener {

	public static final String logTag = UnitListActivity.class.getSimpleName();

	public UnitListBindingBase binding;
	public UnitAdapter unitListAdapter;

	public final String simpleName = UnitListActivity.class.getSimpleName();
	/**
	 * Nothing is built until the first getValue(); the store provider reads the activity's
	 * ViewModelStore then, so read this only from onCreate onwards, once the activity is attached.
	 */
	public final Lazy viewModel;

	public UnitListActivity() {
		ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
		viewModel = new ViewModelLazy<>(
			Reflection.getOrCreateKotlinClass(UnitListViewModel.class),
			new ViewModelStoreProvider(this),
			factoryProvider
		);
	}

	@Override
	public void onBackPressed() {
		// 戻るボタンでアプリを終了する前に確認する
		showConfirmDialog(
			getString(R.string.confirm),
			getString(R.string.do_you_want_finish_this_application),
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Runs only when the dialog calls this listener; the back press itself never
					// finishes the activity.
					finish();
				}
			}
		);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Views with any other id fall through and do nothing.
		if (id == R.id.btnSignout) {
			showConfirmDialog(
				getString(R.string.confirm),
				getString(R.string.do_you_want_to_sign_out),
				new UnitListLogoutListener(this)
			);
		} else if (id == R.id.btnRefresh) {
			// Returns nothing here; new data reaches the screen through the observers registered
			// in onCreate.
			getViewModel().fetchUnitLists();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_unit_list);
		binding = (UnitListBindingBase) contentView;
		binding.setViewModel(getViewModel());

		// signoutボタンを押したら、ログアウト処理
		binding.signoutButton.setOnClickListener(this);
		binding.refreshButton.setOnClickListener(this);

		// 選択した装置の画面を開く
		final class UnitSelectedCallback extends Lambda<Unit> implements Function1<UnitListItem, Unit> {
			UnitSelectedCallback() {
				super(1);
			}

			@Override
			public Unit invoke(UnitListItem item) {
				// Both values are read through the item's machine and travel to MainActivity as
				// the "serialNo" and "modelId" extras.
				String modelId = item.getLabMachine().getModel().getModelId();
				String selectedMachine = item.getLabMachine().getSerialNo();
				Intent machineConditionIntent = new Intent(getApplicationContext(), MainActivity.class);
				machineConditionIntent.putExtra("serialNo", selectedMachine);
				machineConditionIntent.putExtra("modelId", modelId);
				// The dialog is shown before launching, and onPause dismisses it once this
				// activity is covered by the new screen.
				showProgressDialog();
				startActivity(machineConditionIntent);
				return Unit.INSTANCE;
			}
		}
		unitListAdapter = new UnitAdapter(new UnitSelectedCallback());

		binding.unitRecycler.setAdapter(unitListAdapter);

		getViewModel().unitLists.observe(
			this,
			new Observer() {
				@Override
				public void onChanged(Object value) {
					// The whole list is replaced and every row redrawn, with no diffing of old and
					// new items.
					unitListAdapter.units = (List) value;
					unitListAdapter.notifyDataSetChanged();
				}
			}
		);

		getViewModel().loading.observe(
			this,
			new Observer() {
				@Override
				public void onChanged(Object value) {
					Boolean isLoading = (Boolean) value;
					// Auto-unboxing a null value here would throw NullPointerException, so the
					// loading LiveData must only carry non-null booleans.
					if (isLoading) {
						showProgressDialog();
					} else {
						dismissProgressDialog();
					}
				}
			}
		);

		// Called after both observers are registered, so the first results and loading changes
		// update the screen.
		getViewModel().fetchUnitLists();
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissProgressDialog();
	}

	public final UnitListViewModel getViewModel() {
		// The first call creates or retrieves the view model; later calls return the same
		// instance.
		return (UnitListViewModel) viewModel.getValue();
	}
}
