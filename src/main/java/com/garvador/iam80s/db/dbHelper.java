package com.garvador.iam80s.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.VersionEntity;
import com.garvador.iam80s.util.LogUtil;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库帮助类，数据库升级时删除旧表并重新创建
 */
public class dbHelper extends OrmLiteSqliteOpenHelper {
	private Dao<Role, Integer> dao = null;
	// 版本
	private Dao<VersionEntity, Integer> verDao = null;

	/**
	 * @param context 上下文
	 */
	public dbHelper(Context context) {
		// Name and version come from DBConstants. A version change triggers onUpgrade.
		super(context, DBConstants.DBName, null, DBConstants.DB_VERSION);
	}

	/**
	 * @param context 上下文
	 * @param databaseName 数据库名
	 * @param factory 游标工厂
	 * @param databaseVersion 版本号
	 * @param configFileId 配置文件资源ID
	 */
	public dbHelper(Context context, String databaseName,
			SQLiteDatabase.CursorFactory factory, int databaseVersion, int configFileId) {
		super(context, databaseName, factory, databaseVersion, configFileId);
	}

	/**
	 * Runs only when the database file does not exist yet. Errors are logged, not rethrown, so a
	 * table may be missing afterwards.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Role.class);
			TableUtils.createTable(connectionSource, VersionEntity.class);
		} catch (SQLException e) {
			LogUtil.e("创建数据库失败");
			e.printStackTrace();
		}
	}

	/**
	 * @param db 数据库
	 * @param connectionSource 连接源
	 * @param oldVersion 老版本号
	 * @param newVersion 新版本号
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		// the simplest case is to drop the old table and then re-create it
		try {
			// ignoreErrors true lets a missing table be skipped instead of aborting the upgrade.
			// All data is lost.
			TableUtils.dropTable(connectionSource, Role.class, true);
			TableUtils.dropTable(connectionSource, VersionEntity.class, true);
			// Recreate both tables only after both drops.
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			LogUtil.e("更新数据库失败");
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		super.close();
		// Clear the cached DAOs so that use after reopening fetches fresh ones.
		dao = null;
		verDao = null;
	}

	/**
	 * Created lazily on first use and cached until close.
	 */
	public Dao<Role, Integer> getRoleDataDao() throws SQLException {
		if (dao == null) {
			dao = getDao(Role.class);
		}
		return dao;
	}

	public Dao<VersionEntity, Integer> getVersionDataDao() throws SQLException {
		if (verDao == null) {
			verDao = getDao(VersionEntity.class);
		}
		return verDao;
	}
}
