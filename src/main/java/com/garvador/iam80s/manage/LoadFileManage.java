/*
 * Downloads and imports versioned content packs. getJson turns a JSON text of the form
 * {"Versions":[{"Version":..,"URL":..}]} into ResVersion objects. runLoad then processes each one:
 * it downloads the zip if it is missing, unzips it, and parses its data.plist into Role records
 * through MyApplication.pListParse. It stores those records and a version row through RoleDao, and
 * reports progress after each version. Files are named by the URL's hashCode, which can be
 * negative. For example, a URL hashing to -123 with version "3" gives FILE_PATH/-123.zip,
 * extracted to FILE_PATH/-123, with its plist at FILE_PATH/-123/3/data.plist.
 */
package com.garvador.iam80s.manage;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.db.RoleDao;
import com.garvador.iam80s.role.ResVersion;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.VersionEntity;
import com.garvador.iam80s.util.FileUtil;
import com.garvador.iam80s.util.LogUtil;
import com.garvador.iam80s.util.ZipUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadFileManage
{

	public static final String DATA_PLIST = "data.plist";

	/**
	 * Returns true whenever the loop finishes; failures come through as exceptions. An empty list
	 * makes no progress calls.
	 */
	public static boolean runLoad(List<ResVersion> mVersions, IOnProgress progress) throws Exception
	{
		int j = 1;
		for (ResVersion mVersion : mVersions)
		{
			String hashCode = "" + mVersion.getUrl().hashCode();
			// A version string that is not a number throws NumberFormatException and stops the
			// whole run.
			int versionNo = Integer.valueOf(mVersion.getVersion());
			String fileName = hashCode + ".zip";

			File sourceFile = new File(Const.FILE_PATH, fileName);
			// A zip that already exists skips both the download and the unzip; parsePlist unzips
			// again if the plist is missing.
			if (!sourceFile.exists())
			{
				LogUtil.e("文件不存,下载文件！" + sourceFile.getAbsolutePath());
				downFile(mVersion.getUrl(), sourceFile.getAbsolutePath());
				File mTarFile = new File(Const.FILE_PATH, "" + mVersion.getUrl().hashCode());
				ZipUtil.unzipAll(sourceFile, mTarFile);
			}
			// 检查数据库存不存
			if (!RoleDao.getInstance().isVersionHasInDB(versionNo, hashCode))
			{
				// When no plist is found, no version row is written, so the next run tries this
				// version again.
				boolean isOK = parsePlist(sourceFile, mVersion);
				if (isOK)
				{
					VersionEntity versionEntity = new VersionEntity();
					versionEntity.setVersionHashCode(hashCode);
					versionEntity.setVersionNo(versionNo);
					versionEntity.setVersionPath(sourceFile.getAbsolutePath());
					RoleDao.getInstance().insertVersion(versionEntity);
				}

			}
			// Called for every version, with total and a count that starts at 1, whether or not
			// anything was imported; progress must not be null.
			progress.onProgress(mVersions.size(), j);
			j++;
		}
		return true;
	}

	/**
	 * 开始解析plist
	 * @param sourceFile
	 * @param mVersion
	 * @throws IOException
	 */
	private static boolean parsePlist(File sourceFile, ResVersion mVersion) throws IOException
	{
		boolean isOK = false;
		File mTarFile = new File(Const.FILE_PATH, "" + mVersion.getUrl().hashCode());

		File plistFile = new File(new StringBuilder(mTarFile.getAbsolutePath()).append(File.separator).append(mVersion.getVersion()).append(File.separator).append(LoadFileManage.DATA_PLIST).toString());
		if (!plistFile.exists())
		{
			// Covers a zip that is present but whose extracted folder is missing or incomplete.
			ZipUtil.unzipAll(sourceFile, mTarFile);
		}

		if (plistFile.exists())
		{
			// The version folder is passed as the base path for the parsed records, together with
			// the plist path.
			List<Role> ResEntities = MyApplication.pListParse(new StringBuilder(mTarFile.getAbsolutePath()).append(File.separator).append(mVersion.getVersion()).toString(), plistFile.getAbsolutePath(), 0);
			LogUtil.e("解析得到数据集合=" + ResEntities.size());
			RoleDao.getInstance().insertAll(ResEntities);
			isOK = true;
		}
		return isOK;
	}

	public interface IOnProgress
	{
		public void onProgress(int total, int current);
	}

	/**
	 * 根据json文件协议，解析得到版本信息集合
	 */
	public static List<ResVersion> getJson(String string) throws JSONException
	{
		// A missing "Versions", "Version" or "URL" key makes getJSONArray or getString throw
		// JSONException.
		List<ResVersion> mVersions = new ArrayList<ResVersion>();
		JSONObject mObject = new JSONObject(string);

		JSONArray mVersionList = mObject.getJSONArray("Versions");
		for (int i = 0; i < mVersionList.length(); i++)
		{
			ResVersion mVersion = new ResVersion();
			JSONObject mJsonObject = mVersionList.getJSONObject(i);
			mVersion.setVersion(mJsonObject.getString("Version"));
			mVersion.setUrl(mJsonObject.getString("URL"));
			mVersions.add(mVersion);
		}
		return mVersions;
	}

	private static String downFile(String address, String savePath) throws MalformedURLException, IOException
	{
		URL url = new URL(address);
		URLConnection con = url.openConnection();
		// Only the connect timeout is set here, at 20 seconds.
		con.setConnectTimeout(20000);
		BufferedInputStream bin = new BufferedInputStream(con.getInputStream(), 10240);
		// Written under a temporary name, so a download cut off partway leaves no zip at savePath.
		File file = new File(savePath + ".part");
		FileUtil.copy(bin, file);
		File saved = new File(savePath);
		// The path is returned whether or not the rename succeeded, and runLoad ignores the return
		// value.
		file.renameTo(saved);
		return saved.getPath();
	}
}
