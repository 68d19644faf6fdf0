/*
 * Resolves names relative to the app's external Documents directory and creates, checks, deletes
 * or fills files there; write2SDFromInput2 builds on createSDFile to copy a stream into a new
 * file. The two static methods take full paths instead and ignore that directory.
 * deleteDirectoryFile removes the plain files directly inside a directory by handing each entry to
 * deleteFile1. deleteFile1 skips anything that is not a plain file, so subdirectories survive.
 */
package com.belvolio.zyebiz.b2e.util;

import android.os.Environment;

import com.belvolio.zyebiz.b2e.MainApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils2 {

	/**
	 * Ends with "/", so every instance method just appends its relative name; for example
	 * "img/a.jpg" becomes that directory plus "img/a.jpg".
	 */
	private  String SDPATH = MainApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/";

	public String getSDPATH() {
		return SDPATH;
	}

	/**
	 * 在SD卡上创建文件
	 */

	public File createSDFile(String fileName) throws IOException {
		File file = new File(SDPATH + fileName);
		// The boolean result is ignored, so an existing file is returned as is; a missing parent
		// directory makes this throw IOException.
		file.createNewFile();
		return file;
	}

	/**
	 * 在SD卡上创建目录
	 * 
	 * @param dirName
	 */

	public File createSDDir(String dirName) {
		File dir = new File(SDPATH + dirName);
		// mkdir creates only the last path level and its result is ignored, so the returned File
		// may not exist.
		dir.mkdir();
		return dir;
	}

	/**
	 * 判断SD卡上的文件或文件夹是否存在
	 */
	public  boolean isFileExist( String fileName) {
		File file = new File(SDPATH + fileName);
		return file.exists();
	}

	/**
	 * 删除文件
	 * @param fileName
	 */
	public  void deleteFile(String fileName) {
		File file = new File(SDPATH + fileName);
		// The result is ignored; a non-empty directory is not removed.
		file.delete();
	}
	/**
	 * 将一个InputStream里面的数据写入到SD卡中
	 */
	public  File write2SDFromInput2(String fileName, InputStream input) {
		// Copies in 4 KB chunks. The caller keeps ownership of input; only output is closed here.
		// On IOException the partly written file is deleted and null is returned.
		File file = null;
		OutputStream output = null;
		try {
			file = createSDFile(fileName);
			output = new FileOutputStream(file);
			byte buffer[] = new byte[4 * 1024];
			int temp = 0;
			// read returns -1 at end of stream, and only temp bytes are written, so a final
			// 1000-byte chunk writes 1000 bytes, not 4096.
			while ((temp = input.read(buffer)) != -1) {
				output.write(buffer, 0, temp);
			}
			output.flush();
		} catch (IOException e) {
			e.printStackTrace();
			if (file != null) {
				file.delete();
				file = null;
			}
		} finally {
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 删除目录下的文件（不含子目录）；若路径是文件则直接删除该文件
	 *
	 * @param filePath
	 *            目录或文件的路径
	 */
	public static void deleteDirectoryFile(String filePath) {
		// 如果dir不以文件分隔符结尾，自动添加文件分隔符
		if (!filePath.endsWith(File.separator)) {
			// File drops the trailing separator again, so a plain file path still reaches the
			// isDirectory check below.
			filePath = filePath + File.separator;
		}
		File dirFile = new File(filePath);
		// 如果dir对应的文件不存在，则退出
		if (!dirFile.exists()) {
			return;
		}
		// 不是目录时直接删除该文件
		if (!dirFile.isDirectory()) {
			dirFile.delete();
			return;
		}
		File[] files = dirFile.listFiles();
		if (files != null) {
			for (File file : files) {
				// deleteFile1 returns false for directory entries, so nested folders and their
				// contents stay.
				deleteFile1(file.getAbsolutePath());
			}
		}

	}

	/**
	 * 根据路径删除指定的文件
	 *
	 * @param filePath
	 *            要删除的文件路径名
	 * @return 如果是存在的文件并已执行删除则返回true，否则返回false
	 */
	public static boolean deleteFile1(String filePath) {
		Boolean rflag = false;
		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			file.delete();
			// The flag reports that delete was called on an existing plain file; delete's own
			// result is not checked.
			rflag = true;
		}
		return rflag;
	}
}
