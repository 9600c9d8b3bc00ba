/*
 * Plain holder for one option or candidate character: its id, its text, and a flag marking whether
 * it has already been used.
 */
package com.garvador.iam80s.ui.gameBottom;

/**
 * 选项或候选字，state为true表示已经用过（选过）
 */
public class TextEntity {
	private int id;
	private boolean state;
	private String textContent;

	public void setId(int id) {
		this.id = id;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public String getTextContent() {
		return textContent;
	}

	public void setTextContent(String textContent) {
		this.textContent = textContent;
	}
}
