package com.garvador.iam80s;

/** 自动生成的包含编译信息的类。别随意改变此类文件。 */
public final class BuildConfig {
	public final static boolean DEBUG = true;
}
