/*
 * Builds the multiple-choice answer area for a question: the role's option string is split on '@'
 * into list rows, and tapping a row reveals it as right or wrong. A right pick adds Const.JL_GOLD
 * to the stored coin total and moves to the next game. A wrong pick asks MyApplication.moveHp for
 * a value and passes it to the HP view if one was set. help reveals wrong options one at a time
 * and, once none is left, reveals the right one with the same reward. The option list, its adapter
 * and the view are built on the first getSelectBottomView call and reused afterward.
 */
package com.garvador.iam80s.ui.gameBottom;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.R;
import com.garvador.iam80s.manage.Const;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.ui.IBottomInterface;
import com.garvador.iam80s.ui.IMoveHPView;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.SharedPreferencesUtils;
import com.garvador.iam80s.util.SoundEffectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 游戏底部选择框
 */
public class GameSelectBottomView implements IBottomInterface {
    private View mView;
    private Activity mactivity;
    private SelectAdapter lvAdapter;
    /**
     * Shared by the adapter and the handlers; an option whose state is true has been revealed and
     * no longer reacts to taps.
     */
    private ArrayList<TextEntity> options = new ArrayList<TextEntity>();
    /**
     * Compared with each option's text by equals, so the two strings must match exactly.
     */
    private String mrightAnswer = null;
    private int mBarrier; //当前难题的ID
    private IMoveHPView moveHPView;

    public void setMoveHPView(IMoveHPView moveHPView) {
        this.moveHPView = moveHPView;
    }

    /**
     * Later calls refresh the answer, activity and barrier fields that help uses, but the row
     * click handler keeps the role, activity and barrier from the first call, because it is
     * created only while mView is null.
     */
    public View getSelectBottomView(final Activity context, final Role role,final int barrier) {
        mrightAnswer = role.getAnswer();
        this.mactivity = context;
        mBarrier = barrier;
        if (mView == null) {
            // Example: options "A@B@C" give three rows with ids 0, 1 and 2, all unrevealed.
            String[] selects = role.getOptions().split("@");
            for (int i = 0; i < selects.length; i++) {
                TextEntity entity = new TextEntity();
                entity.setId(i);
                entity.setState(false);
                entity.setTextContent(selects[i]);
                options.add(entity);
            }

            mView = LayoutInflater.from(context).inflate(R.layout.bottom_view_select, null);
            ListView lvSelect = (ListView) mView.findViewById(R.id.lvSelect);
            lvAdapter = new SelectAdapter(context, options,role);
            lvSelect.setAdapter(lvAdapter);

            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Revealed rows are ignored, so a wrong row cannot cost HP twice and the right
                    // row cannot pay twice.
                    if (!options.get(position).isState()) {
                        options.get(position).setState(true);
                        // Refreshing here makes the tapped row show its right or wrong mark before
                        // the outcome is handled.
                        lvAdapter.notifyDataSetChanged();
                        if (role.getAnswer().equals(options.get(position).getTextContent())) {
                            SoundEffectUtil.getInstance().playSounds(R.raw.tips_right_up,0);
                            int coins = SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0);
                            coins += Const.JL_GOLD;
                            SharedPreferencesUtils.getInstance().putInt("current_ownCoins", coins);
                            SharedPreferencesUtils.getInstance().commit();
                            MyApplication.gotoNextGame(context, String.valueOf(barrier), role.getAnswer());
                        }else {
                            SoundEffectUtil.getInstance().playSounds(R.raw.wrong_option,0);
                            // With no HP view set, moveHp is not called at all.
                            if (moveHPView!=null) {
                                moveHPView.moveHPView(MyApplication.moveHp(context));
                            }
                        }
                    }
                }
            });
        }
        return mView;
    }

    /**
     * 提示
     */
    private void setReminder() {
        // Example: options A, B and C with answer B; the first call reveals A, the second reveals
        // C, and the third reveals B and pays the reward. Each call reveals at most one row and
        // then returns.
        boolean isFindWrong = false;
        for (int i = 0; i < options.size(); i++) {
            if (!options.get(i).isState()) {
                if (!options.get(i).getTextContent().equals(mrightAnswer)) {
                    isFindWrong = true;
                    options.get(i).setState(true);
                    lvAdapter.notifyDataSetChanged();

                    return;
                }
            }
        }
        // Reached only when no unrevealed wrong option remains.
        if (!isFindWrong) {
            for (int i = 0; i < options.size(); i++) {
                if (!options.get(i).isState()) {
                    // If the right option is already revealed, the loop finds nothing and no
                    // reward is paid again.
                    if (options.get(i).getTextContent().equals(mrightAnswer)) {
                        options.get(i).setState(true);
                        lvAdapter.notifyDataSetChanged();
                        int coins = SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0);
                        coins += Const.JL_GOLD;
                        SharedPreferencesUtils.getInstance().putInt("current_ownCoins", coins);
                        SharedPreferencesUtils.getInstance().commit();
                        SoundEffectUtil.getInstance().playSounds(R.raw.tips_right_up,0);
                        MyApplication.gotoNextGame(mactivity, String.valueOf(mBarrier), mrightAnswer);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void help() {
        LogUtil.e("提示");
        setReminder();
    }

    /**
     * Draws each row with a background chosen by position for the first five rows, plus a right or
     * wrong mark once the row is revealed.
     */
    private class SelectAdapter extends BaseAdapter {

        private Context mContext;
        private List<TextEntity> list;
        private Role _role;
        public SelectAdapter(Context mContext,List<TextEntity> option,Role _role){
            this.mContext = mContext;
            this.list = option;
            this._role = _role;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;
            // Rows are recycled through the ViewHolder tag, so every shown field is set again
            // below for the current position.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_view_select, null);
                viewHolder = new ViewHolder();
                viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tvSelectItem);
                viewHolder.ivRight = (ImageView) convertView.findViewById(R.id.ivSelectIsRight);
                viewHolder.rlSelect = (RelativeLayout) convertView.findViewById(R.id.rlSelect);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            switch (position){
                case 0:
                    viewHolder.rlSelect.setBackgroundResource(R.drawable.optiona);
                    break;
                case 1:
                    viewHolder.rlSelect.setBackgroundResource(R.drawable.optionb);
                    break;
                case 2:
                    viewHolder.rlSelect.setBackgroundResource(R.drawable.optionc);
                    break;
                case 3:
                    viewHolder.rlSelect.setBackgroundResource(R.drawable.optiond);
                    break;
                case 4:
                    viewHolder.rlSelect.setBackgroundResource(R.drawable.optione);
                    break;
            }

            viewHolder.tvContent.setText(list.get(position).getTextContent());
            if (list.get(position).isState()) {
                viewHolder.ivRight.setVisibility(View.VISIBLE);
                // Checks against the answer of the role passed at construction.
                if (list.get(position).getTextContent().equals(_role.getAnswer())) {
                    viewHolder.ivRight.setImageResource(R.drawable.right);
                } else {
                    viewHolder.ivRight.setImageResource(R.drawable.wrong);
                }
            } else {
                // Invisible rather than gone, so the mark keeps its space and row layouts stay the
                // same.
                viewHolder.ivRight.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        class ViewHolder{
            TextView tvContent;
            ImageView ivRight;
            RelativeLayout rlSelect;
        }
    }

}
