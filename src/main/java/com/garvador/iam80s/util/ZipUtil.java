/*
 * Unpacks every entry of a zip archive under a target directory, making folders for directory
 * entries and streaming file entries through FileUtil.copy, which creates any missing parent
 * folders and closes each entry stream; the archive is closed even when a copy fails.
 */
package com.garvador.iam80s.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压
 */
public class ZipUtil {

	/**
	 * 把zip中的所有文件和文件夹解压到dir下
	 */
	public static void unzipAll(File zip, File dir) throws IOException {
		ZipFile zipFile = new ZipFile(zip);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				FileUtil.copy(zipFile.getInputStream(entry), file);
			}
		} finally {
			zipFile.close();
		}
	}
}
