/*
 * Maps one row of the ORMLite table "role" to a question record: its category, answer,
 * description, file name, options and question text, plus two enum-typed layout modes and an
 * installed flag. The string constants are the column names, and the @DatabaseField annotations
 * reference them so that queries and mapping share one spelling. Every field is mapped with
 * useGetSet, so ORMLite reads and writes rows through the accessors below rather than the fields.
 */
package com.garvador.iam80s.role;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 题目
 */
@DatabaseTable(tableName = "role")
public class Role {
	/**
	 * Changing any of these values renames a table column, and rows already stored under the old
	 * name will no longer map.
	 */
	public final static String _ID = "_id";
	public final static String CATEGORY = "_category";
	public final static String ANSWER = "_answer";
	public final static String DESCRIPTION = "_description";
	public final static String FILENAME = "_filename";
	public final static String OPTIONS = "_options";
	public final static String QUESTION = "_question";
	public final static String SHOWTYPE = "_showtype";
	public final static String BOTTOMTYPE = "_bottomtype";
	public final static String TOPTYPE = "_toptype";
	public final static String INSTALLED = "_installed";

	/**
	 * generatedId lets the database assign _id on insert, so a new Role is created without setting
	 * it.
	 */
	@DatabaseField(columnName = _ID, generatedId = true, useGetSet = true, unique = true)
	private int _id;
	@DatabaseField(columnName = CATEGORY, useGetSet = true)
	private String category;
	@DatabaseField(columnName = ANSWER, useGetSet = true)
	private String answer;
	@DatabaseField(columnName = DESCRIPTION, useGetSet = true)
	private String description;
	@DatabaseField(columnName = FILENAME, useGetSet = true)
	private String fileName;
	@DatabaseField(columnName = OPTIONS, useGetSet = true)
	private String options;
	@DatabaseField(columnName = QUESTION, useGetSet = true)
	private String question;
	@DatabaseField(columnName = SHOWTYPE, useGetSet = true)
	private String showType;
	/**
	 * ORMLite stores enums by their constant names by default, so renaming RoleBottomType or
	 * RoleTopType constants breaks rows already saved.
	 */
	@DatabaseField(columnName = BOTTOMTYPE, useGetSet = true)
	private RoleBottomType bottomType;
	@DatabaseField(columnName = TOPTYPE, useGetSet = true)
	private RoleTopType topType;
	@DatabaseField(columnName = INSTALLED, useGetSet = true)
	private int isInstalled;

	/**
	 * Because of useGetSet, these accessors are the path ORMLite uses, and renaming or removing
	 * one breaks the mapping of its column.
	 */
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getOptions() {
		return options;
	}

	public void setOptions(String options) {
		this.options = options;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public RoleBottomType getBottomType() {
		return bottomType;
	}

	public void setBottomType(RoleBottomType bottomType) {
		this.bottomType = bottomType;
	}

	public RoleTopType getTopType() {
		return topType;
	}

	public void setTopType(RoleTopType topType) {
		this.topType = topType;
	}

	public int getIsInstalled() {
		return isInstalled;
	}

	public void setIsInstalled(int isInstalled) {
		this.isInstalled = isInstalled;
	}
}
