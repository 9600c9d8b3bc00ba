/*
 * Process-wide singleton that stores and reads Role and VersionEntity rows through ORMLite DAOs
 * from a dbHelper obtained via OpenHelperManager. Writes run inside SQLite transactions on the
 * writable database. A failed read returns null or false rather than throwing. getAllRoles sorts
 * by the "_id" column.
 */
package com.garvador.iam80s.db;

import android.database.sqlite.SQLiteDatabase;

import com.garvador.iam80s.MyApplication;
import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.VersionEntity;
import com.garvador.iam80s.util.LogUtil;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;
import java.util.List;

public class RoleDao implements IRoleDao {
	public  Dao<Role, Integer> dao = null;
	//版本
	public Dao<VersionEntity, Integer> verDao = null;

	private OrmLiteSqliteOpenHelper helper = null;

	private SQLiteDatabase dataBase = null;

	static RoleDao roleDao;
	/**
	 * Opening the writable database here creates the tables through dbHelper.onCreate on first
	 * use. If getDao throws, dao and verDao remain null.
	 */
	public RoleDao() {
		helper = OpenHelperManager.getHelper(MyApplication.getContext(),
				dbHelper.class);

		dataBase = helper.getWritableDatabase();
		try {
			dao = helper.getDao(Role.class);
			verDao = helper.getDao(VersionEntity.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first call constructs the instance. Every later call returns that same object.
	 */
	public static RoleDao getInstance() {
		if (roleDao == null) {
			synchronized (RoleDao.class) {
				if (roleDao == null) {
					roleDao = new RoleDao();
				}
			}
		}
		return roleDao;
	}

	@Override
	protected void finalize() throws Throwable {
		// Releases the helper reference taken in the constructor.
		OpenHelperManager.releaseHelper();
		super.finalize();
	}

	@Override
	public boolean insertAll(List<Role> roles) {
		boolean success = false;
		if (roles != null) {
			// The whole list goes into one transaction, and createIfNotExists skips rows whose id
			// already exists. On the first SQLException the method returns false and the finally
			// block ends the transaction without marking it successful, which rolls back the
			// earlier inserts. An empty list returns true.
			dataBase.beginTransaction();
			try {
				for (Role role : roles) {
					try {
						dao.createIfNotExists(role);
					} catch (SQLException e) {
						LogUtil.e("插入数据库失败");
						e.printStackTrace();
						return success;
					}
				}
				dataBase.setTransactionSuccessful();
			} finally {
				dataBase.endTransaction();
			}
			success = true;
		} else {
			LogUtil.e("insertAll()----roles==null");
		}

		return success;

	}

	@Override
	public List<Role> getAllRoles(boolean isAscending) {
		List<Role> result = null;
		try {
			// Passing true gives ascending "_id", for example 1, 2, 3. Passing false reverses the
			// order.
			PreparedQuery<Role> prepareQuery = getInstance().dao
					.queryBuilder().orderBy("_id", isAscending).prepare();
			result = getInstance().dao.query(prepareQuery);
		} catch (SQLException e) {
			LogUtil.e("查询数据库失败");
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public boolean isResourseSmallWith58() {
		List<Role> roles = getAllRoles(true);
		// A failed query (null) gives false. Otherwise, for example, 58 rows give true and 59 give
		// false.
		return roles !=null && roles.size() <=58;
	}

	@Override
	public boolean isVersionHasInDB(int versionNo, String versionCode) {
		LogUtil.e("versionNo"+versionNo);
		LogUtil.e("versionCode"+versionCode);
		
		try {
			// Loads every stored version and scans them in turn. A match needs both the number and
			// the hash string to be equal.
			List<VersionEntity> result = getInstance().verDao.queryForAll();
			
			LogUtil.e("result.size" + result.size());
			for (int i = 0; i < result.size(); i++) {
				LogUtil.e("result:versionNo" + result.get(i).getVersionNo());
				LogUtil.e("result:versionCode" + result.get(i).getVersionHashCode());
				if (result.get(i).getVersionNo() == versionNo &&
						result.get(i).getVersionHashCode().equals(versionCode)
						) {
					return true;
				}
			}
		} catch (SQLException e) {
			LogUtil.e("查询数据库失败");
			e.printStackTrace();
		}
		return false;
	}
	//--------------------更新数据库版本start-----------------------------
	@Override
	public boolean insertVersion(VersionEntity version) {
		boolean success = false;
		if (version != null) {
			// Uses the same transaction pattern as insertAll for a single row: a SQLException
			// returns false and rolls back.
			dataBase.beginTransaction();
			try {
				try {
					verDao.createIfNotExists(version);
				} catch (SQLException e) {
					LogUtil.e("插入数据库失败");
					e.printStackTrace();
					return success;
				}
				dataBase.setTransactionSuccessful();
			} finally {
				dataBase.endTransaction();
			}
			success = true;
		} else {
			LogUtil.e("insertVersion()----version==null");
		}

		return success;
	}
	//--------------------更新数据库版本end-----------------------------
}
