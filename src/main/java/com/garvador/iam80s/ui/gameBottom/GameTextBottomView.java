/*
 * Builds a fill-in-the-blanks answer area: the role's option string is split into single
 * characters, shown in shuffled order in a grid below a row with one box per answer character.
 * Tapping a grid character puts it in the first empty box and hides it; tapping a filled box
 * empties it and shows its character again. When every box is filled, the joined text is compared
 * with the answer. A match adds Const.JL_GOLD coins and moves to the next game, while a mismatch
 * costs HP and makes the flagged boxes flicker. help writes one answer character into a box,
 * working from the last box backward.
 */
package com.garvador.iam80s.ui.gameBottom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import java.util.Collections;
import java.util.List;

/**
 *
 * 游戏底部填空框
 */
public class GameTextBottomView implements IBottomInterface {
    private View mView;
    private TextAdapter textAdapter;
    private Activity mactivity;
    private int mBarrier; //当前难题的ID

    /**
     * One box per answer character, in answer order, so box i is meant to hold character i of the
     * answer.
     */
    private ArrayList<SquareLayout> list = new ArrayList<SquareLayout>();
    /**
     * Candidate characters in the shuffled order the grid shows, so a grid position indexes this
     * list; state true means the character is in a box and hidden.
     */
    private ArrayList<TextEntity> textEntitys = new ArrayList<TextEntity>();

    private String mrightAnswer = null;

    private IMoveHPView moveHPView;

    public void setMoveHPView(IMoveHPView moveHPView) {
        this.moveHPView = moveHPView;
    }

    /**
     * The views are built only while mView is null. Later calls refresh the answer, activity and
     * barrier used by help, while the click handlers keep the role, activity and barrier from the
     * first call.
     */
    public View getTextBottomView(final Activity context, final Role role,final int barrier) {
        mrightAnswer = role.getAnswer();
        this.mactivity = context;
        mBarrier = barrier;
        if (mView == null) {
            char[] texts = role.getOptions().toCharArray();
            for (int i = 0; i < texts.length; i++) {
                TextEntity entity = new TextEntity();
                entity.setId(0);
                entity.setState(false);
                entity.setTextContent(String.valueOf(texts[i]));
                textEntitys.add(entity);
            }
            // Shuffled before the adapter is made, so grid positions and list indexes stay in
            // step.
            Collections.shuffle(textEntitys);//随机

            mView = LayoutInflater.from(context).inflate(R.layout.bottom_view_text, null);
            LinearLayout llTextShow = (LinearLayout) mView.findViewById(R.id.llTextShow);

            //候选字
            GridView gvTextSelect = (GridView) mView.findViewById(R.id.gvTextSelect);
            textAdapter = new TextAdapter(textEntitys, context);
            gvTextSelect.setAdapter(textAdapter);

            llTextShow.removeAllViews();
            // The box count follows the answer length, which setReminder relies on when it reads
            // the answer character at each box index.
            int boxCount = role.getAnswer().length();
            for (int i = 0; i < boxCount; i++) {
                SquareLayout layout = new SquareLayout(context, i, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SoundEffectUtil.getInstance().playSounds(R.raw.select_menu,0);
                        // The tag holds the candidate that filled this box. A null tag means the
                        // box is empty or was filled by help, and the tap does nothing beyond the
                        // sound.
                        TextEntity entity = (TextEntity) view.getTag();
                        if (entity != null) {
                            ((TextView) view).setText("");
                            view.setTag(null);
                            entity.setState(false);
                            textAdapter.notifyDataSetChanged();

                            // Any flicker left from a wrong full answer stops once a box is
                            // emptied.
                            for (int i = 0;i < list.size();i ++){
                                list.get(i).stopTextFlick();
                            }
                        }
                    }
                });
                list.add(layout);
                llTextShow.addView(layout.getLayout());
                llTextShow.invalidate();
            }

            gvTextSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    int nextIndex = getIndexOfInput();
                    TextView tvText = (TextView) view.findViewById(R.id.tvBottomTextSelect);

                    // Taps are ignored when all boxes are full or when the tapped character is
                    // already in use and hidden.
                    if (nextIndex >= 0 && tvText.getVisibility() == View.VISIBLE) {
                        SoundEffectUtil.getInstance().playSounds(R.raw.select_menu,0);
                        SquareLayout layout = list.get(nextIndex);
                        layout.setTvText(tvText.getText().toString());
                        textEntitys.get(position).setState(true);
                        // The tag links the box to its candidate, so a later tap on the box can
                        // give that character back.
                        layout.getTextView().setTag(textEntitys.get(position));

                        textAdapter.notifyDataSetChanged();
                        // The answer is checked only once the last empty box is filled.
                        if (getIndexOfInput() < 0) {
                            if (getInputAnswer().equals(role.getAnswer())) {
                                SoundEffectUtil.getInstance().playSounds(R.raw.tips_right_up,0);
                                int coin = SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0);
                                coin += Const.JL_GOLD;
                                SharedPreferencesUtils.getInstance().putInt("current_ownCoins", coin);
                                SharedPreferencesUtils.getInstance().commit();
                                MyApplication.gotoNextGame(context, String.valueOf(barrier), role.getAnswer());
                            }else{
                                if (moveHPView != null) {
                                    moveHPView.moveHPView(MyApplication.moveHp(context));
                                }
                                SoundEffectUtil.getInstance().playSounds(R.raw.wrong_option,0);
                                // Only boxes still flagged by isShowBack flicker; help clears the
                                // flag on the boxes it fills.
                                for (int i = 0;i < list.size();i ++){
                                    if (list.get(i).isShowBack()) {
                                        list.get(i).startTextFlick(context);
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        return mView;
    }

    /**
     * 获取第一个未填答案格子的index，全部填满时为-1
     */
    private int getIndexOfInput() {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTvText().equals("")) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Joins box texts in order, and empty boxes add nothing; for example, boxes "a", "" and "c"
     * give "ac".
     */
    private String getInputAnswer() {
        StringBuffer bf = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            bf.append(list.get(i).getTvText());
        }
        return bf.toString();
    }

    /**
     * 提示
     */
    private void setReminder() {
        // Example with answer "abc" and boxes "a", "x" and empty: the backward scan stops at box 2
        // and writes "c". The next call skips box 2, writes "b" over "x", and the joined text
        // "abc" now matches, so the reward is paid.
        String reminderChar = null;
        for (int i = list.size() - 1; i >= 0; i--) {
            TextView textView = list.get(i).getTextView();
            String text = textView.getText().toString();
            String answer = String.valueOf(mrightAnswer.charAt(i));

            if (!answer.equals(text)) {
                textView.setText(answer);
                // A transparent colour clears the box background.
                textView.setBackgroundColor(Color.TRANSPARENT);
                reminderChar = answer;
                // With the tag cleared, a later tap on this box will not empty it, and
                // setShowBack(false) keeps the box out of the wrong-answer flicker.
                textView.setTag(null);
                list.get(i).setShowBack(false);
                list.get(i).stopTextFlick();
                break;
            }
        }

        // Hides the first candidate whose text equals the hinted character, so that character
        // cannot be placed a second time.
        for (int i = 0; i < textEntitys.size(); i++) {
            if (reminderChar != null && textEntitys.get(i).getTextContent().equals(reminderChar)) {
                textEntitys.get(i).setState(true);
                textAdapter.notifyDataSetChanged();
                break;
            }
        }

        String inputAnswer = getInputAnswer();
        // Both sides are trimmed before they are compared.
        if (mrightAnswer.trim().equals(inputAnswer.trim())) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).stopTextFlick();
            }
            int coins = SharedPreferencesUtils.getInstance().getInt("current_ownCoins", 0);
            coins += Const.JL_GOLD;
            SharedPreferencesUtils.getInstance().putInt("current_ownCoins", coins);
            SharedPreferencesUtils.getInstance().commit();
            SoundEffectUtil.getInstance().playSounds(R.raw.tips_right_up,0);
            MyApplication.gotoNextGame(mactivity, String.valueOf(mBarrier), mrightAnswer);
        } else {

            // Boxes flicker only when every box is filled and the text still differs from the
            // answer.
            if (getIndexOfInput() == -1) {
                for (int i = 0;i < list.size();i ++){
                    if (list.get(i).isShowBack()) {
                        list.get(i).startTextFlick(mactivity);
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
     * Shows each candidate character in the grid. Used characters are made invisible rather than
     * removed, so the remaining ones keep their positions.
     */
    private class TextAdapter extends BaseAdapter {

        private List<TextEntity> texts;
        private Context mContext;

        public TextAdapter(List<TextEntity> texts, Context context) {
            this.texts = texts;
            mContext = context;
        }

        @Override
        public int getCount() {
            return texts.size();
        }

        @Override
        public Object getItem(int position) {
            return texts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final TextEntity textEntity = texts.get(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_view_text, null);
                viewHolder = new ViewHolder();
                viewHolder.tvText = (TextView) convertView.findViewById(R.id.tvBottomTextSelect);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvText.setText(String.valueOf(textEntity.getTextContent()));
            if (!textEntity.isState()) {
                viewHolder.tvText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvText.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        class ViewHolder{
            TextView tvText;
        }
    }
}
