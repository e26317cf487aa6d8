/*
 * Runs the shopping-cart screen: an expandable list of cart groups with item and select-all
 * checkboxes, a running total, an edit mode for deleting items, and a checkout button. Selection
 * lives in static lists that are handed to BuyCarAdapter when it is built, and refreshSelection
 * can swap them in. The overridden view hooks switch the screen between its list, empty-cart and
 * load-failed states. Deletions work by setting selectedCarIds, which getBuyCarParameter sends as
 * the idcar field, and then calling loadCarDetail. Edit mode is tracked both by editMode and by a
 * "Show" entry in showFlags, a list the adapter also receives.
 */
package com.peldalix.client.ui.goods;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BuyCarAdapter;
import com.peldalix.client.adapter.ExpandableDataAdapter;
import com.peldalix.client.presenter.BuyCarActivityPresent;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.BuyCarResults;
import com.peldalix.client.model.parameter.BuyCarListParameter;
import com.peldalix.client.model.parameter.SettlementParameter;
import com.peldalix.client.ui.BasePagerFragment;
import com.peldalix.client.ui.base.BaseBuyCarActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.order.SettlementActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BuyCarActivity extends BaseBuyCarActivity implements View.OnClickListener, CustomTitlebar.ActionListener {

	private final static String tag = BasePagerFragment.class.getSimpleName();
	private CustomTitlebar titleBar;
	private SwipeRefreshLayout refreshLayout;
	private XStateController stateController;
	/**
	 * Static, like totalPriceText, settlementButton and delAllButton, so that the static
	 * refreshSelection and refreshTotalPrice can update it. It holds the view from the most recent
	 * bindUI.
	 */
	private static ImageView allCheckImage;
	public ImageView checkBgImage;
	private ImageView emptyIcon;
	private TextView emptyMessage;
	private Button reloadButton;
	private ExpandableListView listView;
	private TextView sumText;
	private TextView selectAllText;
	private static TextView totalPriceText;
	public static Button settlementButton;
	public static Button delAllButton;

	/**
	 * These are the same list objects passed to BuyCarAdapter's constructor, so this class empties
	 * them with clear() rather than reassigning them; refreshSelection is the one place that
	 * replaces both. Group entries are group positions as strings ("0", "1"), and id entries are
	 * idcar strings.
	 */
	private static List<String> selectedIds = new ArrayList<>();
	private static List<String> selectedGroups = new ArrayList<>();

	/**
	 * Decides whether the total sums the whole cart (sumAllPrice) or only the items in selectedIds
	 * (sumSelectedPrice).
	 */
	private static boolean allSelected = false;

	/**
	 * Comma-separated idcar list, or null, that getBuyCarParameter sends; it is set just before
	 * each loadCarDetail call in the delete paths.
	 */
	private String selectedCarIds;
	/**
	 * Holds "Show" while edit mode is on and is empty otherwise; toggleEditMode uses its size to
	 * choose which way to switch.
	 */
	private List<String> showFlags = new ArrayList<>();
	private static ExpandableDataAdapter adapter = null;
	private BuyCarResults buyCarResults;
	/**
	 * Assigned only when toggleEditMode leaves edit mode. Until then it is null, and every
	 * checkedCarIds clear that is guarded by it is skipped.
	 */
	private BuyCarAdapter buyCarAdapter;
	private Handler handler2 = null;
	private boolean editMode = false;

	@Override public Object newP() {
		return setupSwipeRefresh();
	}

	@Override public int getLayoutId() {
		return R.layout.activity_buy_car;
	}

	@Override public void bindUI(View rootView) {
		super.bindUI(rootView);
		titleBar = findViewById(R.id.ll_title);
		allCheckImage = findViewById(R.id.iv_all_check);
		checkBgImage = findViewById(R.id.iv_all_check_bg);
		emptyIcon = findViewById(R.id.empty_iv_icon);
		emptyMessage = findViewById(R.id.empty_tv_msg);
		reloadButton = findViewById(R.id.btn_reload);
		listView = findViewById(R.id.elv_data);
		sumText = findViewById(R.id.tv_sum);
		selectAllText = findViewById(R.id.tv_select_all);
		totalPriceText = findViewById(R.id.tv_total_price);
		delAllButton = findViewById(R.id.btn_del_all);
		settlementButton = findViewById(R.id.btn_settlement);
		// The swipe layout id comes from the xdroidmvp library's R class, not the app's.
		refreshLayout = findViewById(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout);
		stateController = findViewById(R.id.contentLayout);
		CommonUtils.setImmersiveBar(context, titleBar);
	}

	@Override public void bindEvent() {
		titleBar.setAction(this);
		allCheckImage.setOnClickListener(this);
		checkBgImage.setOnClickListener(this);
		settlementButton.setOnClickListener(this);
		delAllButton.setOnClickListener(this);
		reloadButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Reattaches the shared adapter and hides the failure icon, text and button before
				// asking for the cart again.
				onResultReceived();
				reloadData();
			}
		});
	}

	@Override public void onResume() {
		// Each return to the screen drops the selection and reloads. The first block also
		// refreshes the list and zeroes the shown total when an adapter exists. The rest repeats
		// the resets, then calls onResultReceived, then reloadData.
		super.onResume();
		if(!CommonUtils.isNull(adapter)) {
			selectedIds.clear();
			selectedGroups.clear();
			if(!CommonUtils.isNull(buyCarAdapter) && !CommonUtils.isListEmpty(buyCarAdapter.checkedCarIds)){
				buyCarAdapter.checkedCarIds.clear();
			}
			adapter.notifyDataSetChanged();
			allSelected = false;
			allCheckImage.setImageResource(R.drawable.ic_normal_checked);
			totalPriceText.setText("￥0");
		}
		onResultReceived();
		selectedIds.clear();
		selectedGroups.clear();
		if(!CommonUtils.isNull(buyCarAdapter) && !CommonUtils.isListEmpty(buyCarAdapter.checkedCarIds)){
			buyCarAdapter.checkedCarIds.clear();
		}
		allSelected = false;
		allCheckImage.setImageResource(R.drawable.ic_normal_checked);
		reloadData();
	}

	@Override public void initData(Bundle savedInstanceState) {
		// This handler goes to every BuyCarAdapter built with one. For what 1, it clears the
		// selection, takes the ids under "BuyCarAdapterDelData" into selectedCarIds, and requests
		// with them. For what 101, it scrolls to the position written in msg.obj; Integer.valueOf
		// throws NumberFormatException if that text is not a number.
		handler2 = new Handler() {
			@Override public void handleMessage(Message msg) {
				switch (msg.what) {
					// 删除adapter内的 handler
					case 1:
						selectedGroups.clear();
						selectedIds.clear();
						if(!CommonUtils.isNull(buyCarAdapter) && !CommonUtils.isListEmpty(buyCarAdapter.checkedCarIds)){
							buyCarAdapter.checkedCarIds.clear();
						}
						selectedCarIds = msg.getData().getString("BuyCarAdapterDelData");
						loadCarDetail();
						break;
					case 101:
						listView.smoothScrollToPosition(Integer.valueOf(msg.obj.toString()));
						break;
				}
			}
		};
		CommonUtils.setListViewHeight(listView);
		// The adapter receives the handler and the same selection and flag lists that this class
		// keeps clearing in place.
		adapter = new BuyCarAdapter(context, handler2, selectedIds, selectedGroups, showFlags);
		listView.setAdapter(adapter);
		hideGroupIndicator();
		bindEvent();
	}

	private void hideGroupIndicator() {
		listView.setGroupIndicator(null);
	}

	@Override public void onBuyCarResult(BuyCarResults buyCarResults) {
		// When the result holds groups, the second block wins and always returns to normal mode
		// with the delete button hidden. Otherwise only the hiding below applies and edit mode
		// stays on.
		if(editMode) {
			CommonUtils.setViewVisible(settlementButton, false);
			CommonUtils.setViewVisible(totalPriceText, false);
			CommonUtils.setViewVisible(sumText, false);
		}

		if(!CommonUtils.isListEmpty(buyCarResults.getObj())) {
			titleBar.setTvRight("编辑");
			showFlags.remove("Show");
			CommonUtils.setViewVisible(sumText, true);
			CommonUtils.setViewVisible(totalPriceText, true);
			CommonUtils.setViewVisible(settlementButton, true);
			CommonUtils.setViewVisible(delAllButton, false);
			editMode = false;
		}
	}

	@Override public SwipeRefreshLayout getSwipeRefreshLayout() {
		return refreshLayout;
	}

	@Override public XStateController getContentLayout() {
		// Each call inflates a new loading view and installs it before returning the controller.
		stateController.setLoadingView(View.inflate(context, R.layout.view_loading, null));
		return stateController;
	}

	@Override public void finishLoading() {
		if(stateController != null) {
			stateController.showContent();
		}
	}

	/**
	 * 刷新相关的基本参数.
	 * @param all       判断是否全选
	 * @param groups    分组下标
	 * @param ids       idcars
	 * @param mObj      数据集合
	 */
	public static void refreshSelection(boolean all, List<String> groups, List<String> ids, List<List<BuyCarResults.ObjBean>> mObj) {
		// The caller's lists replace the static ones, so later clear() calls in this class act on
		// those lists. The total is recomputed against the new ids; for example, ids ["4"] with
		// item 4 at price 10 and count 3 give "30.0", which is then passed through formatDecimal.
		allSelected = all;
		if(allSelected) {
			allCheckImage.setImageResource(R.drawable.ic_active_checked);
		} else {
			allCheckImage.setImageResource(R.drawable.ic_normal_checked);
		}
		selectedGroups = groups;
		selectedIds = ids;
		adapter.notifyDataSetChanged();
		totalPriceText.setText("￥" + CommonUtils.formatDecimal(sumSelectedPrice(mObj)));
	}

	@Override public BuyCarListParameter getBuyCarParameter() {
		// App.currentUser must be set. idcar is null when no deletion ids have been chosen.
		BuyCarListParameter parameter = new BuyCarListParameter();
		parameter.setIduser(App.currentUser.getUid());
		parameter.setIdstore(App.currentUser.getIdstore());
		parameter.setIdcar(selectedCarIds);
		return parameter;
	}

	public BuyCarActivityPresent setupSwipeRefresh() {
		return new BuyCarActivityPresent();
	}

	@Override public ExpandableDataAdapter getBuyCarAdapter() {
		return adapter;
	}

	/**
	 * 加载购物车
	 * @param buyCarResults 购物车实体类
	 */
	@Override public void renderBuyCar(final BuyCarResults buyCarResults) {
		// Each inner list of getObj is one group, so expanding positions 0 to size-1 opens every
		// group; the list then jumps back to its top row.
		if(!CommonUtils.isListEmpty(buyCarResults.getObj())) {
			int count = buyCarResults.getObj().size();
			if(count > 0){
				for(int i = 0; i < count; i++) {
					listView.expandGroup(i);
				}
				listView.setSelection(0);
			}
		}
	}

	@Override public void onLoadSuccess() {
		setViewsVisible(true);
	}

	@Override public void onLoadStart() {
		// After 300 ms, shows the load-failed state. A throwaway adapter with no handler or lists
		// replaces the shared one, which stays in the static field for onResultReceived to
		// reattach. The reload button appears, and the tab badge count and its stored preference
		// are set to zero.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				setViewsVisible(false);
				listView.setAdapter(new BuyCarAdapter(context, null, null, null, null));
				emptyIcon.setImageResource(R.drawable.ic_loading_failed);
				emptyMessage.setText(getText(R.string.app_data_load_fial));
				CommonUtils.setViewVisible(reloadButton, true);
				CommonUtils.setViewVisible(emptyIcon, true);
				CommonUtils.setViewVisible(emptyMessage, true);
				MainActivity.buyCarCount = 0;
				SharedPrefsUtil.putValue("tabBuycarCount", "0");
			}
		}, 300);
	}

	@Override public void onResultReceived() {
		// Undoes the failure and empty views: reattaches the shared adapter and hides the bottom
		// bar until onLoadSuccess shows it again.
		setViewsVisible(false);
		listView.setAdapter(adapter);
		hideGroupIndicator();
		CommonUtils.setViewVisible(reloadButton, false);
		CommonUtils.setViewVisible(emptyIcon, false);
		CommonUtils.setViewVisible(emptyMessage, false);
	}

	@Override public void showMessage(final String msg) {
		// After 300 ms, shows the empty-cart state. The selection and the "Show" flag are cleared,
		// and a new adapter is built over the same, now empty, lists. The badge is zeroed, and msg
		// is shown, or the default empty text when it is blank.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				selectedIds.clear();
				selectedGroups.clear();
				if(!CommonUtils.isNull(buyCarAdapter) && !CommonUtils.isListEmpty(buyCarAdapter.checkedCarIds)){
					buyCarAdapter.checkedCarIds.clear();
				}
				showFlags.clear();
				adapter = new BuyCarAdapter(context, handler2, selectedIds, selectedGroups, showFlags);
				listView.setAdapter(adapter);
				MainActivity.buyCarCount = 0;
				SharedPrefsUtil.putValue("tabBuycarCount", "0");
				setViewsVisible(false);
				emptyIcon.setImageResource(R.drawable.ic_buycar_empty_img);
				if(CommonUtils.isBlank(msg)) {
					emptyMessage.setText(getText(R.string.buycar_empty_msg));
				} else {
					emptyMessage.setText(msg);
				}
				CommonUtils.setViewVisible(emptyIcon, true);
				CommonUtils.setViewVisible(emptyMessage, true);
				titleBar.setShow_right_button(false);
				CommonUtils.setViewVisible(delAllButton, false);
				allSelected = false;
				allCheckImage.setImageResource(R.drawable.ic_normal_checked);
			}
		}, 300);
	}

	/**
	 * Covers the bottom-bar controls and the title's right button only; callers set delAllButton
	 * themselves.
	 */
	private void setViewsVisible(boolean visible) {
		CommonUtils.setViewVisible(checkBgImage, visible);
		CommonUtils.setViewVisible(allCheckImage, visible);
		CommonUtils.setViewVisible(selectAllText, visible);
		CommonUtils.setViewVisible(settlementButton, visible);
		CommonUtils.setViewVisible(totalPriceText, visible);
		CommonUtils.setViewVisible(sumText, visible);
		titleBar.setShow_right_button(visible);
	}

	@Override
	public void performAction(View view) {
		switch (view.getId()) {
			case R.id.iv_finish_btn:
				context.finish();
				break;
			case R.id.tv_right:
				toggleEditMode();
				break;
			default:
				break;
		}
	}

	private void toggleEditMode() {
		// Entering edit mode swaps checkout for the delete button. Leaving it restores checkout,
		// stores the adapter in buyCarAdapter, and hands the adapter's childIndexes and
		// childCounts to the base class's deleteCartItems.
		if(showFlags.size() == 0) {
			titleBar.setTvRight("完成");
			showFlags.add("Show");
			CommonUtils.setViewVisible(sumText, true);
			CommonUtils.setViewVisible(totalPriceText, true);
			CommonUtils.setViewVisible(settlementButton, false);
			CommonUtils.setViewVisible(delAllButton, true);
			editMode = true;
		} else {
			titleBar.setTvRight("编辑");
			showFlags.remove("Show");
			CommonUtils.setViewVisible(sumText, true);
			CommonUtils.setViewVisible(totalPriceText, true);
			CommonUtils.setViewVisible(settlementButton, true);
			CommonUtils.setViewVisible(delAllButton, false);
			editMode = false;
			buyCarAdapter = (BuyCarAdapter) adapter;
			super.deleteCartItems(buyCarAdapter.childIndexes, buyCarAdapter.childCounts);
		}
		adapter.notifyDataSetChanged();
	}

	@Override public void handleBuyCarResult(int reqCode, BuyCarResults buyCarResults) {
		// The stored result is what the select-all, delete-all and checkout paths read, so those
		// paths need a result to have arrived first.
		super.handleBuyCarResult(reqCode, buyCarResults);
		this.buyCarResults = buyCarResults;
		if(allSelected) {
			totalPriceText.setText("￥" + CommonUtils.formatDecimal(sumAllPrice(true, this.buyCarResults.getObj())));
		} else {
			totalPriceText.setText("￥" + CommonUtils.formatDecimal(sumSelectedPrice(this.buyCarResults.getObj())));
		}
	}

	@Override public void onClick(View v) {
		int groupCount;
		// Every adapter this class builds is a BuyCarAdapter, so the cast holds.
		BuyCarAdapter carAdapter = (BuyCarAdapter) adapter;
		switch (v.getId()) {
			case R.id.iv_all_check_bg:
			case R.id.iv_all_check:
				groupCount = adapter.getGroupCount();

				//allCheckImage的点击事件.
				if(allSelected){
					allCheckImage.setImageResource(R.drawable.ic_normal_checked);
					//1.清空选中分组信息;2.修改实体类状态.
					for(int i = 0; i < groupCount; i++) {
						if(selectedGroups.contains(String.valueOf(i))) {
							selectedGroups.remove(String.valueOf(i));
							selectedIds.clear();
						}
					}
					allSelected = false;

				}else{
					allCheckImage.setImageResource(R.drawable.ic_active_checked);
					//1.设置选中分组信息;2.修改实体类状态;3.先清空所有子项数据.
					for(int i = 0; i < groupCount; i++) {
						if(!selectedGroups.contains(String.valueOf(i))) {
							selectedGroups.add(String.valueOf(i));
						}
					}
					selectedGroups.clear();//先清空所有子项数据
					selectedIds.clear();
					//先clear,再添加.
					if(!CommonUtils.isNull(carAdapter) && !CommonUtils.isListEmpty(carAdapter.checkedCarIds)){
						carAdapter.checkedCarIds.clear();
					}

					// Selects every group position and every item id. For example, groups of sizes
					// 2 and 1 give selectedGroups ["0","1"] and three ids. checkedCarIds was
					// emptied above and is not refilled here.
					int i = 0;
					while(i < buyCarResults.getObj().size()) {
						selectedGroups.add(String.valueOf(i));
						i++;
					}
					for(List<BuyCarResults.ObjBean> carlist: buyCarResults.getObj()) {
						for(BuyCarResults.ObjBean xx : carlist){
							 selectedIds.add(xx.getIdcar());
						}
					}
					allSelected = true;
				}
				adapter.notifyDataSetChanged();

				//这里在对checkBox进行切换时，进行价格更新
				if(allSelected) {
					totalPriceText.setText("￥" + CommonUtils.formatDecimal(sumAllPrice(true,buyCarResults.getObj())));
				} else {
					totalPriceText.setText("￥" + CommonUtils.formatDecimal(sumSelectedPrice(buyCarResults.getObj())));
				}
				break;
			case R.id.btn_settlement:
				if(!ClickThrottle.isFastClick()) {
					// A button tag of "1" blocks checkout with a prompt to pick goods from the
					// same bank and the same installment plan.
					if(settlementButton.getTag().toString().equals("1")) {
						Toast.makeText(this,"请选择同一银行同一分期的商品进行结算",Toast.LENGTH_SHORT).show();
					} else {
						List<Integer> idcars = new ArrayList<>();
						SettlementParameter settlementParameter = new SettlementParameter();
						//去重后再提交进行结算
						for(String id : carAdapter.checkedCarIds) {
							if(!idcars.contains(Integer.valueOf(id))) {
								idcars.add(Integer.valueOf(id));
							}
						}
						settlementParameter.setIdcar(idcars);
						if(!CommonUtils.isListEmpty(settlementParameter.getIdcar())) {
							// Goods whose flags differ must be paid for separately, so checkout
							// proceeds only when every chosen item shares one flag.
							if(hasMixedFlags(settlementParameter.getIdcar())) {
								CommonUtils.showToast("内衣分类和missshop必须单独支付!");
							} else {
								SettlementActivity.start(context, settlementParameter);
							}
						} else {
							CommonUtils.showToast(getString(R.string.good_no_selected));
						}
					}
				}
				break;
			case R.id.btn_del_all:
				deleteSelectedCars(carAdapter);
				break;
			default:
				break;
		}

	}

	private void deleteSelectedCars( BuyCarAdapter carAdapter){
		//进行全删.
		if(allSelected) {
			if(!CommonUtils.isListEmpty(carAdapter.checkedCarIds)) {
				selectedGroups.clear();
				selectedIds.clear();
				if(!CommonUtils.isNull(carAdapter) && !CommonUtils.isListEmpty(carAdapter.checkedCarIds)){
					carAdapter.checkedCarIds.clear();
				}
				// Whole-cart delete sends every distinct idcar in the cart; for example, items 5,
				// 5 and 9 give "5,9". It runs only when the adapter still has checked ids.
				List<String> s = new ArrayList<>();
				for(List<BuyCarResults.ObjBean> carlist: buyCarResults.getObj()) {
					for(BuyCarResults.ObjBean xx : carlist) {
						if (!s.contains(xx.getIdcar())) {
							s.add(xx.getIdcar());
						}
					}
				}
				selectedCarIds = joinIds(s);
				loadCarDetail();
				toggleEditMode();
			}
		}else{//进行部分删除
			//拼一个selectedCarIds
			selectedCarIds = joinIds(carAdapter.checkedCarIds);
			loadCarDetail();
			toggleEditMode();

			//清空选中分组信息+实体类状态+checkedCarIds
			selectedGroups.clear();
			selectedIds.clear();
			if(!CommonUtils.isNull(carAdapter) && !CommonUtils.isListEmpty(carAdapter.checkedCarIds)){
				carAdapter.checkedCarIds.clear();
			}
		}
	}

	/**
	 * Joins ids with commas; for example, ["3","8","12"] gives "3,8,12". An empty list gives null,
	 * not "".
	 */
	private String joinIds(List<String> idlist) {
		StringBuilder builder = null;
		for(String id : idlist) {
			builder = CommonUtils.isNull(builder) ? new StringBuilder(id) : builder.append("," + id);
		}
		return CommonUtils.isNull(builder) ? null : builder.toString();
	}

	/**
	 * 统计选中的商品总价
	 * @param buyCarItemList buyCarItemList
	 * @return String
	 */
	public static String sumSelectedPrice(List<List<BuyCarResults.ObjBean>> buyCarItemList) {
		// Each item adds price × count once for every matching entry in selectedIds, so a repeated
		// id is counted again. Price 19.9 with count 2 adds 39.8. No matches give "0.0". A price
		// that is not numeric throws NumberFormatException.
		Double sum = new Double("0");
		for(List<BuyCarResults.ObjBean> carItemList : buyCarItemList) {
			for(BuyCarResults.ObjBean carItem : carItemList) {
				for(String checkedId : selectedIds) {
					if(checkedId.equals(carItem.getIdcar())) {
						sum += Double.valueOf(carItem.getMarketprice()) * carItem.getCount();
					}
				}
			}
		}
		return sum.toString();
	}

	/**
	 * Recomputes the shown total from the current static selectedIds.
	 */
	public static void refreshTotalPrice(List<List<BuyCarResults.ObjBean>> obj) {
		totalPriceText.setText("￥" + CommonUtils.formatDecimal(sumSelectedPrice(obj)));
	}

	/**
	 * 统计购物车中所有商品(选中/不选中)的总价.
	 * @param buyCarItemList buyCarItemList
	 * @return String
	 */
	public static String sumAllPrice(boolean allSelected, List<List<BuyCarResults.ObjBean>> buyCarItemList) {
		// The allSelected argument is not read. Every item in every group is summed; for example,
		// 5 × 2 and 3 × 1 give "13.0".
		Double sum;
		sum =  new Double("0");
		for(List<BuyCarResults.ObjBean> carItemList : buyCarItemList) {
			for(BuyCarResults.ObjBean carItem : carItemList) {
				sum += Double.valueOf(carItem.getMarketprice()) * (carItem.getCount());
			}

		 }
		return sum.toString();
	}

	private boolean hasMixedFlags(List<Integer> idcarList) {
		// -1 marks "no flag seen yet". The first chosen item sets the flag, and any later chosen
		// item with another flag returns true at once; flags 0, 0, 1 give true. Items are matched
		// by their idcar parsed as an integer.
		int flag = -1;
		Log.e("isorderContainsGoodsExtend", "idcar ==" + Arrays.toString(idcarList.toArray()));
		for(List<BuyCarResults.ObjBean> carItemList : buyCarResults.getObj()) {
			for(BuyCarResults.ObjBean carItem : carItemList) {
				Log.e("isorderContainsGoodsExtend", "bean.idcar ==" + Integer.valueOf(carItem.getIdcar()));
				if(idcarList.contains(Integer.valueOf(carItem.getIdcar()))) {
					if(flag == -1) {
						flag = carItem.flag;
						Log.e("isorderContainsGoodsExtend", "" + flag);
					} else {
						Log.e("isorderContainsGoodsExtend", "" + flag);
						if(flag != carItem.flag) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}


}
