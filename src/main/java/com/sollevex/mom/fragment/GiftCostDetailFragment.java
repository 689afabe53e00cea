/*
 * Shows gift cost records, loaded once in initData through the presenter. The host can clear them
 * through clearGiftCostRecord. The presenter answers with showCostList for a load and
 * clearCostRecordSuccess after clearing.
 */
package com.sollevex.mom.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sollevex.mom.R;
import com.sollevex.mom.adapter.GiftCostAdapter;
import com.sollevex.mom.base.BaseMVPFragment;
import com.sollevex.mom.bean.GiftCostBean;
import com.sollevex.mom.contract.GiftCostContract;
import com.sollevex.mom.presenter.GiftCostPresenter;
import com.sollevex.mom.util.UserPreferenceUtil;
import com.sollevex.mom.view.EmptyView;

import java.util.List;

public class GiftCostDetailFragment extends BaseMVPFragment<GiftCostPresenter> implements GiftCostContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private GiftCostAdapter giftCostAdapter;

    private EmptyView emptyView;

    private String queryType;
    private String sortType = "1";
    private int pageIndex = 1;
    private String userId;

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        giftCostAdapter = new GiftCostAdapter();
        giftCostAdapter.bindToRecyclerView(recyclerView);
        emptyView = new EmptyView(mContext);
    }

    @Override
    protected void initData() {
        super.initData();

        // The stored user id is kept in a field so clearGiftCostRecord can reuse it. Calling that
        // method before initData would pass null.
        userId = UserPreferenceUtil.getString("userId", "");
        String userType = UserPreferenceUtil.getString("user_type", "1");
        // A stored type of "2" gives queryType "2". Any other value, including a missing entry
        // that defaults to "1", gives queryType "1".
        if ("2".equals(userType)) {
            queryType = "2";
        } else {
            queryType = "1";
        }
        presenter.getGiftCostList(userId, sortType, pageIndex, queryType);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_detail;
    }

    @Override
    protected GiftCostPresenter createPresenter() {
        return new GiftCostPresenter();
    }

    @Override
    public void showCostList(List<GiftCostBean> costRecordList) {

        // The empty view is attached only when the result is null or empty; it is set before the
        // data so that case shows it.
        if (costRecordList == null || costRecordList.isEmpty()) {
            giftCostAdapter.setEmptyView(emptyView);
        }
        giftCostAdapter.setNewData(costRecordList);
    }

    @Override
    public void clearCostRecordSuccess() {
        // Empties the list locally after the server confirms. The empty view appears only if an
        // earlier empty result attached it.
        giftCostAdapter.setNewData(null);
    }

    public void clearGiftCostRecord() {
        presenter.clearGiftCostRecord(userId);
    }
}
