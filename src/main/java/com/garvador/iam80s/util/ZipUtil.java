package com.garvador.iam80s.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
				FileUtil.makeFileParent(file);
				InputStream in = zipFile.getInputStream(entry);
				FileOutputStream out = new FileOutputStream(file);
				byte[] data = new byte[1024];
				int index;
				while ((index = in.read(data)) != -1) {
					out.write(data, 0, index);
				}
				out.close();
				in.close();
			}
		} finally {
			zipFile.close();
		}
	}
}
