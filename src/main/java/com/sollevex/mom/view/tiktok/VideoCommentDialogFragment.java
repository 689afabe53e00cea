/*
 * Shows a video's comments in a bottom-sheet dialog and lets the user post a comment, reply to a
 * comment or to a reply, like or unlike either, and load more replies under a comment.
 * onCreateDialog builds the sheet, initView wires the list and click handlers, and initData
 * attaches a presenter and asks for the first page. A click records its target row in
 * commentPosition and subCommentPosition. The presenter's success callbacks later read those
 * fields to decide which row to change, so each result is applied to the row clicked most
 * recently. Each posted comment or reply raises the shown total and posts an EventBus event.
 */
package com.sollevex.mom.view.tiktok;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sollevex.mom.R;
import com.sollevex.mom.adapter.VideoCommentAdapter;
import com.sollevex.mom.adapter.VideoReplyCommentAdapter;
import com.sollevex.mom.bean.SubVideoCommentBean;
import com.sollevex.mom.bean.SubmitVideoCommentSuccessEvent;
import com.sollevex.mom.bean.VideoCommentBean;
import com.sollevex.mom.contract.VideoCommentContract;
import com.sollevex.mom.presenter.VideoCommentPresenter;
import com.sollevex.mom.util.SoftKeyBoardListener;
import com.sollevex.mom.view.MyBottomSheetDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoCommentDialogFragment extends BottomSheetDialogFragment implements VideoCommentContract.View {

    /**
     * Argument keys read with getInt, so a missing key yields 0; VIDEO_ID is read in initData, the
     * other two in initView.
     */
    public static final String VIDEO_ID = "videoId";
    public static final String COMMENT_AMOUNT = "commentAmout";
    public static final String VIDEO_USER_ID = "videoUserId";
    private int videoId;
    private int videoUserId;
    private int commentAmount;
    private VideoCommentAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tvCommentTotal;
    private InputDialog inputDialog;
    private VideoCommentPresenter presenter;
    /**
     * Page number sent with the initial list request in initData.
     */
    private int pageIndex = 1;
    /**
     * Marks "no target"; valid row and reply indexes are 0 or more.
     */
    private static final int POSITION_NONE = -1;
    /**
     * With subCommentPosition this picks the send or like target: both NONE means a new video
     * comment, only subCommentPosition NONE means the comment at commentPosition, and both set
     * means reply subCommentPosition under comment commentPosition.
     */
    private int commentPosition = POSITION_NONE;
    private int subCommentPosition = POSITION_NONE;
    /**
     * The row whose replies are being expanded; kept apart so that a reply or like clicked before
     * the page arrives does not move it.
     */
    private int expandPosition = POSITION_NONE;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void relogin() {

    }

    @Override
    public void noComment() {

    }

    @Override
    public void showCoinLackDialog() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new MyBottomSheetDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        View contentView = View.inflate(getContext(), R.layout.fragment_item_list_dialog, null);
        // The content is fixed at two thirds of the screen height; on a 1920 px screen that is
        // 1280 px.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) * 2 / 3));

        initView(contentView);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // The sheet is not resized or moved by the keyboard; typing happens in the separate
        // InputDialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.picker_view_slide_anim);

        // Clears the sheet container's background so only the inflated content is drawn.
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) contentView.getParent());
        // The peek height is three quarters of the screen, which is taller than the two-thirds
        // content (1440 px against 1280 px on a 1920 px screen), so the collapsed sheet already
        // shows all of it.
        behavior.setPeekHeight(getScreenHeight(getContext()) * 3 / 4);
        // Runs after initView because the list request's result is added to the adapter created
        // there.
        initData();
        return dialog;
    }

    private void initData() {
        Bundle bundle = getArguments();
        presenter = new VideoCommentPresenter();
        presenter.attachView(this);

        // Without arguments no request is made and videoId stays 0.
        if (bundle != null) {
            videoId = bundle.getInt(VIDEO_ID);
            presenter.getVideoCommentList(videoId, pageIndex);
        }
    }

    private void initView(View contentView) {
        // When the keyboard hides, the input dialog is dismissed as well, so the two close
        // together.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                closeInputDialog();
            }
        });
        tvCommentTotal = contentView.findViewById(R.id.comment_amount_tv);
        Bundle bundle = getArguments();

        // videoUserId must be read here, before the adapter is constructed with it a few lines
        // below.
        if (bundle != null) {
            commentAmount = bundle.getInt(COMMENT_AMOUNT);
            videoUserId = bundle.getInt(VIDEO_USER_ID);
            tvCommentTotal.setText(getString(R.string.video_comment_amount, commentAmount));
        }

        recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VideoCommentAdapter(videoUserId);
        adapter.bindToRecyclerView(recyclerView);

        // The adapter shows this view while it holds no comments.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.video_comment_empty_layout, null);
        adapter.setEmptyView(emptyView);

        adapter.setMyClickListener(new VideoCommentAdapter.MyClickListener() {
            @Override
            public void replyComment(int position) { //回复某条评论
                // Clearing subCommentPosition routes the next send to a reply on this top-level
                // comment.
                commentPosition = position;
                subCommentPosition = POSITION_NONE;
                String nickname = adapter.getData().get(position).getNickname();
                showInputDialog(getString(R.string.comment_reply_hint, nickname));
            }

            @Override
            public void replySubComment(int position, int subPosition) { //回复某个子评论
                commentPosition = position;
                subCommentPosition = subPosition;
                List<SubVideoCommentBean> subCommentList = adapter.getData().get(position).getSubCommentList();
                String nickname = subCommentList.get(subCommentPosition).getNickname();
                showInputDialog(getString(R.string.comment_reply_hint, nickname));
            }

            @Override
            public void starComment(int position) { //点赞或取消点赞评论
                commentPosition = position;
                subCommentPosition = POSITION_NONE;
                VideoCommentBean data = adapter.getData().get(position);
                // isLike 0 sends "1" to like, and any other value sends "0" to unlike; the local
                // state changes only in startSuccess.
                if (data.getIsLike() == 0) {
                    presenter.starComment(data.getCommentId(), "1");
                } else {
                    presenter.starComment(data.getCommentId(), "0");
                }
            }

            @Override
            public void starReplyComment(int position, int subPosition) { //点赞或取消点赞回复
                commentPosition = position;
                subCommentPosition = subPosition;
                List<SubVideoCommentBean> subCommentList = adapter.getData().get(position).getSubCommentList();
                SubVideoCommentBean subCommentBean = subCommentList.get(subPosition);

                if (subCommentBean.getIsLike() == 0) {
                    presenter.starComment(subCommentBean.getCommentId(), "1");
                } else {
                    presenter.starComment(subCommentBean.getCommentId(), "0");
                }

            }

            @Override
            public void expandSubComment(int position) { //点击展开详情时加载下一页二级评论
                // Also resets the send target, so a reply typed after expanding goes to this
                // comment.
                commentPosition = position;
                subCommentPosition = POSITION_NONE;
                expandPosition = position;
                VideoCommentBean data = adapter.getData().get(position);
                // Requests the row's stored page index; showSubCommentList advances it once the
                // page is shown.
                presenter.getSubCommentList(data.getCommentId(), data.getSubCommentPageIndex());
            }
        });

        View inputTv = contentView.findViewById(R.id.input_tv);
        inputTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the bottom input opens a new top-level comment with an empty hint.
                commentPosition = POSITION_NONE;
                subCommentPosition = POSITION_NONE;
                showInputDialog("");
            }
        });
    }

    private void showInputDialog(String hint) {
        // One InputDialog is created and reused; its listener reads the target fields when text is
        // sent, not when the dialog opens, so it follows the latest click.
        if (inputDialog == null) {
            inputDialog = new InputDialog(getActivity());
            inputDialog.setOnTextSendListener(new InputDialog.OnTextSendListener() {
                @Override
                public void sendText(String text) {
                    if (commentPosition == POSITION_NONE && subCommentPosition == POSITION_NONE) { //为发布视频评论
                        presenter.sendComment(videoId, text);
                    } else if (subCommentPosition == POSITION_NONE) { //为回复某个评论
                        VideoCommentBean item = adapter.getData().get(commentPosition);
                        int commentId = item.getCommentId();
                        presenter.replyVideoComment(commentId, text);
                    } else { //为回复某个评论的下级
                        SubVideoCommentBean item = adapter.getData().get(commentPosition).getSubCommentList().get(subCommentPosition);
                        int commentId = item.getCommentId();
                        presenter.replyVideoComment(commentId, text);
                    }
                }
            });
        }
        Window window = inputDialog.getWindow();
        // Asks for the keyboard to be shown as the input dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        inputDialog.show(hint);

    }

    private void closeInputDialog() {
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
    }

    @Override
    public void showVideoComment(List<VideoCommentBean> commentList) {
        // Appends the page after any comments already listed.
        adapter.addData(commentList);
    }

    @Override
    public void showSubCommentList(List<SubVideoCommentBean> subCommentList) {
        // expandPosition is the row that asked to expand. The page index is advanced only after a
        // page arrives, so a failed load asks for the same page again.
        VideoCommentBean item = adapter.getData().get(expandPosition);
        item.setSubCommentPageIndex(item.getSubCommentPageIndex() + 1);

        RecyclerView subCommentRv = (RecyclerView) adapter.getViewByPosition(expandPosition, R.id.comment_reply_rv);//当前项目二级评论RecyclerView
        TextView tvSubCommentExpandTotal = (TextView) adapter.getViewByPosition(expandPosition, R.id.sub_comment_expand_total_tv); //二级评论中展开详情按钮
        VideoReplyCommentAdapter commentAdapter = (VideoReplyCommentAdapter) subCommentRv.getAdapter();
        List<SubVideoCommentBean> subComList = item.getSubCommentList(); //当前项目现有的二级评论
        subComList.addAll(subCommentList);
        commentAdapter.notifyDataSetChanged();
        int commentSize = subComList.size(); //点击到现在，二级评论已展示的总数
        // If the total is 12 and 5 replies are now listed, the button reads 7; zero or a negative
        // value hides it.
        int extraAmount = item.getSubCommentTotal() - commentSize; //还余下多少未展示
        if (extraAmount > 0) {
            tvSubCommentExpandTotal.setVisibility(View.VISIBLE);
            tvSubCommentExpandTotal.setText(getString(R.string.comment_expand_amount, extraAmount));
        } else {
            tvSubCommentExpandTotal.setVisibility(View.GONE);
        }
    }

    @Override
    public void submitCommentSuccess(VideoCommentBean newComment) {
        updateCommentAmount(); //更新标题上的评论总数
        // The new comment goes to the top and the list scrolls there so it is in view.
        adapter.addData(0, newComment);
        inputDialog.clear();
        inputDialog.dismiss();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void replyCommentSuccess(SubVideoCommentBean subVideoCommentBean) {
        updateCommentAmount();
        // The reply is appended to the list of the comment at commentPosition. This holds even
        // when it answered a reply, so replies stay one level deep.
        List<SubVideoCommentBean> subComList = adapter.getData().get(commentPosition).getSubCommentList(); //当前项目现有的二级评论
        subComList.add(subVideoCommentBean);
        RecyclerView subCommentRv = (RecyclerView) adapter.getViewByPosition(commentPosition, R.id.comment_reply_rv);//当前项目二级评论RecyclerView
        VideoReplyCommentAdapter commentAdapter = (VideoReplyCommentAdapter) subCommentRv.getAdapter();
        commentAdapter.notifyDataSetChanged();
        inputDialog.clear();
        inputDialog.dismiss();
    }

    /**
     * Called for top-level comments and for replies alike, so the title total counts both.
     */
    private void updateCommentAmount() { //更新标题上的评论总数
        commentAmount++;
        tvCommentTotal.setText(getString(R.string.video_comment_amount, commentAmount));
        //发布评论成功的EventBus事件
        EventBus.getDefault().post(new SubmitVideoCommentSuccessEvent());
    }

    /**
     * Flips the like state locally once the server accepts it. For example, isLike 0 with
     * likeTotal 3 becomes isLike 1 and shows 4. isLike 1 with likeTotal 1 becomes 0, and the count
     * is hidden.
     */
    @Override
    public void startSuccess() {
        try {
            VideoCommentBean commentBean;
            ImageView ivStar;
            TextView tvStarAmount;
            if (subCommentPosition == POSITION_NONE) { //更新评论列表中某条评论的点赞状态
                commentBean = adapter.getData().get(commentPosition);
                ivStar = (ImageView) adapter.getViewByPosition(commentPosition, R.id.star_iv);
                tvStarAmount = (TextView) adapter.getViewByPosition(commentPosition, R.id.star_amount_tv);
            } else { //更新评论列表中某条评论的回复的点赞状态
                commentBean = adapter.getData().get(commentPosition).getSubCommentList().get(subCommentPosition);
                // The reply's views are looked up through the nested reply list inside the parent
                // row.
                RecyclerView subCommentRv = (RecyclerView) adapter.getViewByPosition(commentPosition, R.id.comment_reply_rv);//当前项目二级评论RecyclerView
                VideoReplyCommentAdapter commentAdapter = (VideoReplyCommentAdapter) subCommentRv.getAdapter();
                ivStar = (ImageView) commentAdapter.getViewByPosition(subCommentPosition, R.id.star_iv);
                tvStarAmount = (TextView) commentAdapter.getViewByPosition(subCommentPosition, R.id.star_amount_tv);
            }
            int starAmount;
            if (commentBean.getIsLike() == 0) { //未点赞
                starAmount = commentBean.getLikeTotal() + 1;
                ivStar.setImageResource(R.mipmap.icon_comment_star);
                commentBean.setIsLike(1);
            } else { //已点赞
                starAmount = commentBean.getLikeTotal() - 1;
                ivStar.setImageResource(R.mipmap.icon_comment_star_default);
                commentBean.setIsLike(0);
            }
            commentBean.setLikeTotal(starAmount);

            // A count of zero or below is hidden instead of shown as a number.
            if (starAmount <= 0) {
                tvStarAmount.setVisibility(View.GONE);
            } else {
                tvStarAmount.setVisibility(View.VISIBLE);
                tvStarAmount.setText(String.valueOf(starAmount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after onCreateDialog, so the fragment may be destroyed without
        // one.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Returns the default display's height in pixels and is used for both the content height and
     * the peek height.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //noinspection deprecation
        return wm.getDefaultDisplay().getHeight();
    }
}
