/*
 * Holds one resource version string and the URL of its zip archive; both stay null until set.
 */
package com.garvador.iam80s.role;

/**
 * 服务器上的资源版本：版本号和zip包地址
 */
public class ResVersion {
	private String version;
	private String url;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
