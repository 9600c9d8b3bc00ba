/*
 * Callback that receives an HP value through moveHPView.
 */
package com.garvador.iam80s.ui;

public interface IMoveHPView {
	void moveHPView(int hp);
}
