/*
 * Single help callback; GameActivity keeps one in mBottomInterface.
 */
package com.garvador.iam80s.ui;

/**
 * @description 帮助	
 *
 */
public interface IBottomInterface {
	void help();
}
