package com.belvolio.zyebiz.b2e.volley;

import java.io.File;
import java.util.Map;

/**
 * Using this interface, is necessary that the user has provided both strings
 * and files
 */
public interface MultiPartRequest {

    /**
     * Method to add position and string file
     * 
     * @param st
     *            Position in which a string is in the request
     * @param file
     *            File to send
     */
    public void addFileUpload(String st, File file);

    /**
     * Add a string
     * 
     * @param st
     *            Position in which a string is in the request
     * @param string
     *            String to send
     */
    public void addStringUpload(String st, String string);

    /**
     * Get fields with file
     * 
     * @return 所有包含file的字段
     */
    public Map<String, File> getFileUploads();

    /**
     * Get fields with strings
     * 
     * @return 所有包含string的字段
     */
    public Map<String, String> getStringUploads();
}
