/*
 * Builds the top panel for a text role once per instance, showing the role's category and, as the
 * body, the string held in its file name field. Later calls return the same view unchanged.
 */
package com.garvador.iam80s.ui.gametop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvador.iam80s.R;
import com.garvador.iam80s.role.Role;

public class GameTextTopView {
	private View mView;
	public View getTextTopView(final Context context, final Role role) {
		if (mView == null) {
			mView = LayoutInflater.from(context).inflate(R.layout.top_view_text,
					null);
			TextView tvContent = (TextView) mView.findViewById(R.id.tvTextcontent);
			TextView tvCategory = (TextView) mView.findViewById(R.id.tvTextCatory);
			tvCategory.setText(role.getCategory());
			tvContent.setText(role.getFileName());
		}
		return mView;
	}
}
