package com.garvador.iam80s.db;

import com.garvador.iam80s.role.Role;
import com.garvador.iam80s.role.VersionEntity;

import java.util.List;

/**
 * Access to role rows and resource version rows. The count check treats exactly 58 rows as "not
 * exceeding".
 */
public interface IRoleDao{
	/**
	 * 插入一个列表的数据
	 * @param roles
	 * @return 插入数据库是否成功
	 */
	public boolean insertAll(List<Role> roles);
	/**
	 * 查询所有数据
	 * @param isAscending true 升序 false 降序
	 * @return
	 */
	public List<Role> getAllRoles(boolean isAscending);
	/**
	 * roles 数据是否不超过 58条
	 * @return true 小于等于58条
	 */
	public boolean isResourseSmallWith58();
	/**
	 * 插入一条版本数据
	 * @param version 版本实体
	 * @return 插入数据库是否成功
	 */
	public boolean insertVersion(VersionEntity version);
	/**
	 * 判断版本是否存在数据库中
	 * @return
	 * 
	 * @param versionNo 版本号
	 * 
	 * @param versionCode 哈希值
	 */
	public boolean isVersionHasInDB(int versionNo, String versionCode);
}
