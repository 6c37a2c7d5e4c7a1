package com.pelmevel.ycs.util;

import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.core.YCSSystem;
import com.pelmevel.yfc.util.YFCDate;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * Writes text to files under the configured directory. The file name combines the prefix, "Alert"
 * or "XML", the construction time and a count that goes up each time a new file is opened.
 */
public class YCSFileLogger extends YCSUtils {
    // The File over which this object plays with.
    FileOutputStream filestr = null;
    // Will be used by the synchronized routine to verify size of the File being played with
    File logfile = null;

    String starttime = null;
    String logdir = null;
    String filePrefix = null;
    int iCount;
    boolean fileready = false;
    /**
     *   Keeps track of the Trace Switch.
     *
     * This would determine whether it should be logging the Alerts
     * or the XML Documents.
     *
     */
   boolean bTraceSwitch = true;
    /*
     * default max log file size.
     */
    static final int DEFAULT_MAX_SIZE=1000000;
    int maxAllowedSize = DEFAULT_MAX_SIZE  ;
    // Useful in printing date
    Date dt = new Date();

    public YCSFileLogger(String prefix, boolean bSwitch) {
        this.bTraceSwitch = bSwitch;
        if(!isVoid(prefix)){
            filePrefix = prefix;
            }
        else {
            filePrefix = "YCSLOG_";
            }
        String systemDateTime = new YFCDate().toString();
        starttime =systemDateTime;

        String sMaxFileSize = null;
        try{
            // A missing or non-numeric size setting falls back to 1000000 bytes.
            sMaxFileSize = YCSSystem.getProperty("ycs.log.size.maxallowed");
            maxAllowedSize = Integer.parseInt(sMaxFileSize);
            }
        catch    (Exception nfex){
            exceptionOccured("Hi" + sMaxFileSize + DEFAULT_MAX_SIZE, nfex);
            maxAllowedSize= DEFAULT_MAX_SIZE;
            }
        if(bTraceSwitch){
            logdir = YCSSystem.getProperty("ycs.log.directory");}
        else{
            logdir = YCSSystem.getProperty("ycs.xmlDump.directory");}
        // getProperty throws when the key is absent, so logdir is null here only when decryption
        // failed. In that case no file is ever opened and print writes nothing.
        if(logdir == null){
            exceptionOccured("hello", new java.io.FileNotFoundException());
            }
    }



    private
    void openNextFile() throws
                        Exception{
        fileready = false;
        if(logdir != null) {
            iCount++;
            if(bTraceSwitch){
                // Each reopen targets a new path, so the full file is kept.
                logfile = new File(logdir + "/" + filePrefix +"Alert"+"_" + starttime+"_" + iCount+".log");
            }
            else{
                logfile = new File(logdir + "/" + filePrefix +"XML"+"_" + starttime+"_" + iCount+".log");
            }
        filestr = new FileOutputStream(logfile);
        fileready = true;
       }
    }

   /**
    * Synchronized so that concurrent print calls check and reopen the file one at a time. The file
    * is reopened when it reaches maxAllowedSize or has been deleted; the first call opens it.
    */
   private synchronized void checkFileSize() throws Exception{
        if(fileready) {
            if((logfile.length() >= maxAllowedSize)|| (!logfile.exists())) {
            filestr.close();
            openNextFile();
            }
        }
        else {
            openNextFile();
            }
        }

    public synchronized void
    print(Object obj) {
        try{
            // Write errors go to stderr and are never thrown to the caller. Null objects are
            // skipped.
            checkFileSize();
            if(fileready) {
                if(obj!= null){
                    filestr.write(obj.toString().getBytes());
                    filestr.flush();
                }
            }
        }catch(Exception ex) {
            exceptionOccured("While writing to file", ex);
        }
    }
    /**
     * This method is used to log the exceptions into the file
     * @param context context of the Log
     * @param ex The exception that needs to be logged.
     */
    public void
    log(String context, Exception ex) {
        /**
         * Time to Log the entry. If any exception is thrown,
         * then, just log to the console display
         */
        if(bTraceSwitch){
            // Only trace loggers record exceptions; XML-dump loggers ignore log calls.
            YCSException yfcex = new YCSException(ex);
            StringBuffer           sbuf = new StringBuffer  ();
            long                   now  = System.currentTimeMillis();
            dt.setTime(now);
            sbuf.append("<!-- Context:");
            sbuf.append(context);
            sbuf.append("    Logged at:");
            sbuf.append(dt.toString());
            sbuf.append("    -->");
            sbuf.append(yfcex.toString());
            sbuf.append('\n');
            print(sbuf);
        }
    }

    /**
     * This method is used to log the exceptions into the console
     * @param msg The message to print.
     * @param ex The exception that needs to be logged.
     */
    private void exceptionOccured(String msg, Exception ex){
      System.err.println(msg);
      ex.printStackTrace(System.err);
    }
}
