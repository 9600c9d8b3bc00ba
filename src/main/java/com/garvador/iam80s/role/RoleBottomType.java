package com.garvador.iam80s.role;

/**
 * 答案模式
 *
 */
public enum RoleBottomType {
	/**
	 * 选言题
	 */
	SELECT,
	/**
	 * 文字题
	 */
	TEXT
	
}
