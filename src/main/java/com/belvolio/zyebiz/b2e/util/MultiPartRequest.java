package com.belvolio.zyebiz.b2e.util;

import java.io.File;
import java.util.Map;

/**
 * Collects the parts of a multipart request. File parts and plain string parts are added and read
 * back through separate maps.
 */
public interface MultiPartRequest {
	/**
	 * @param param the parameter name for the file to be included in this request.
	 * @param file the file to be included in this request.
	 */
	public void addFileUpload(String param, File file);

	/**
	 * @param param the parameter name to be included in this request.
	 * @param value the string value of param.
	 */
	public void addStringUpload(String param, String value);

	/**
	 * @return a map of filename-&gt;File for files to be uploaded with this request.
	 */
	public Map<String, File> getFileUploads();

	/**
	 * @return a map of param-&gt;string values for regular form-style params to be uploaded with this request.
	 */
	public Map<String, String> getStringUploads();
}
