/*
 * Downloads a file on a worker thread and reports start, progress, success and failure to a
 * DownloadListener by posting messages to a Handler, so the callbacks run on the thread that built
 * this util. The map holds the ids of downloads in progress. downApk adds an id before its thread
 * starts, and the handler removes it on success or failure, so a repeated request for a running id
 * gets isHavaDown instead. The down flag is shared by every download of this instance.
 */
package com.melmemex.player.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownloadUtil{
    private DownloadListener listener;
    /**
     * The key is the download id and the value is its start time; only the keys are ever read.
     */
    private HashMap<String, Long> map = new HashMap<String, Long>();
    
    private boolean down=true;
    private Handler handler=null;
    
    public DownloadUtil(DownloadListener lis){
    	super();
    	this.listener = lis;
    	// Creating a Handler with no Looper binds it to the constructing thread's Looper, so the
    	// constructor must run on a thread that has one, normally the main thread.
    	handler = new Handler(){
			public void handleMessage(android.os.Message msg) {
				// Codes: 1 is start, 2 is failure, 3 is success with the file path in the data,
				// and 4 is progress with the byte counts in the data; obj always holds the id.
				switch (msg.what) {
				case 2:
					listener.downFailed((String)msg.obj);
					// Removing the id lets the same download be requested again.
					map.remove(msg.obj);
					break;
				case 1:
					listener.downStart((String)msg.obj);
					break;
				case 3:
					listener.downSucc((String)msg.obj,msg.getData().getString("path"));
					map.remove(msg.obj);
					break;
				case 4:
					listener.downJinDu(msg.getData().getLong("downTotal"), msg.getData().getLong("contentLength"),(String)msg.obj);
					break;
				}
			};
    	};
    }
    
    
    /**
     * TextUtils.equals treats two nulls as equal, so a null id also matches a null key.
     */
    private  boolean isHava(String id) {
			Set<Map.Entry<String, Long>> entrySet = map.entrySet();
    		for(Map.Entry<String, Long> m:entrySet){
    			if(TextUtils.equals(m.getKey(), id)){
    				return true;
    			}
    		}
    		
    	return false;
	}


	/**
	 * 下载apk文件
	 *
	 * @param urlDownload 下载地址
	 * @param path 下载路径
	 * @param name 文件名
	 * @param id 下载id
	 */
	public void downApk(final String urlDownload, final String path, final String name, final String id){
		if(isHava(id)){
	    	// The duplicate case reports the file name, not the id.
	    	listener.isHavaDown(name);
		}else{
			map.put(id, System.currentTimeMillis());
		new Thread(new Runnable() { 
        public void run() {
			 handler.sendMessage(handler.obtainMessage(1, id));
        	int downTotal=0;
        	InputStream is = null;
        	OutputStream fileOs =null;
        	// Starting at 0 means the first chunk read always sends a progress message.
        	long last=0;
                try {
                	
                	File file = new File(path);

                	if(!file.exists()){
                		file.mkdirs();
                	}
                	
                	// path and name are concatenated directly, so path must end with a separator.
                	File newFilename = new File(path+name);
                	// A leftover file from an earlier attempt is removed before the new download
                	// starts.
                	if(newFilename.exists()){
                		newFilename.delete();
                	}
                	URL url = new URL(urlDownload);
                    //打开连接
                    HttpURLConnection con =(HttpURLConnection)url.openConnection();
                    //获得文件的长度
                    int contentLength = con.getContentLength();
                    //获得输入流
                     is  = con.getInputStream();
                    //读取缓冲区
                    byte[] bs = new byte[1024];
                    //读取到的数据长度
                    int len;
                    
                     // The output file is opened only after the connection and input stream
                     // succeed, so a connection error creates no file.
                     fileOs = new FileOutputStream(newFilename);
                    // 开始读取
                    while( (len= is.read(bs)) != -1 && down){
                        fileOs.write(bs,0,len);
                        downTotal+=len;
                        // Progress is throttled to at most one message per 800 ms; a 10-second
                        // download sends about 12.
                        if(System.currentTimeMillis()-last>800){
                        	Message message = handler.obtainMessage();
                        	message.what=4;
                            message.obj=id;
                        
                            Bundle bundle = new Bundle();
                            bundle.putLong("downTotal",downTotal);
                            bundle.putLong("contentLength",contentLength);
                            message.setData(bundle);
                            handler.sendMessage(message);
                            last = System.currentTimeMillis();
                        }
                    }
                    
                    // Without a length header (-1) a download that was not stopped is complete.
                    if(newFilename.length() == contentLength || (contentLength == -1 && down)){
                        Message msg = new Message();
                        msg.what=3;
                         msg.obj=id;
                        Bundle bd = new Bundle();
                        bd.putString("path", newFilename.getAbsolutePath());
                    	msg.setData(bd);
                    	handler.sendMessage(msg);
                    }else{
                    	// The partial file is deleted, and the failure message then frees the id
                    	// in the handler.
                    	newFilename.delete();
                    	handler.sendMessage(handler.obtainMessage(2, id));
                    }
                } catch (MalformedURLException e) {
                	// MalformedURLException is a subclass of IOException, and both branches report
                	// failure the same way.
                	e.printStackTrace();
                	handler.sendMessage(handler.obtainMessage(2, id));
                } catch (IOException e) {
                	e.printStackTrace();
                	handler.sendMessage(handler.obtainMessage(2, id));
                }finally{
                	// A failure while closing is only logged and does not change the result
                	// already sent.
                	try {
						if(fileOs != null){
							fileOs.close();
						}
						if(is != null){
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
                }
            }
        }).start();
	}}
	
	/**
	 * The flag is only set to true when it is declared, so this stops the current download and
	 * every later one on this instance.
	 */
	public void stopDownApk(){
		this.down = false;
	}
}
