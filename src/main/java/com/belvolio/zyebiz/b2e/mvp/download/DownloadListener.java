/*
 * Callbacks that a download reports through: start, pause, finish, an error message, and progress
 * as the current size so far.
 */
package com.belvolio.zyebiz.b2e.mvp.download;

public interface DownloadListener
{
    public void downloadProgress(long currentSize);

    public void startDownload();

    public void pauseDownload();

    public void finishDownload();
    
    public void downloadError(String msg);
}
