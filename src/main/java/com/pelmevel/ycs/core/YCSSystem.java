package com.pelmevel.ycs.core;

import com.pelmevel.shared.ycs.YCSException;
import com.pelmevel.ycs.util.YCSUtils;
import com.pelmevel.yfc.util.YFCEncrypter;
import com.pelmevel.yfc.util.YFCErrorDetails;
import com.pelmevel.yfc.util.YFCException;
import com.pelmevel.yfc.util.YFCLocale;
import com.pelmevel.yfs.core.YFSSystem;

import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

/* this class demonstrates the DBA style of implementation using static methods
 * however, it does not need to be instantiated in order to be used.*/
public class YCSSystem extends YCSUtils{

    // properties object
    static Properties ycsprops = new Properties(); 

    public static final String YCSJ_PROPERTIES_FILE = "yfs.properties_ycs_ext";

    public static final String YCSJ_PROP_ENCRYPTER_CLASS = "ycs.encrypter.class";
    public static final String YCSJ_PROP_EMAILER_CLASS = "ycs.emailer.class";
    public static final String YCSJ_PROP_USEREXIT_CLASS = "ycs.userexit.class";
    public static final String YCSJ_PROP_XSLPROCESSOR_CLASS = "ycs.xslprocessor.class";

    public static final String YCSJ_PROP_DEFAULT_ENCRYPTER_CLASS = "com.pelmevel.util.YFCEncrypterImpl";
    public static final String YCSJ_PROP_DEFAULT_EMAILER_CLASS = "com.pelmevel.util.YFCEmailerImpl";
    public static final String YCSJ_PROP_DEFAULT_XSLPROCESSOR_CLASS = "com.pelmevel.util.YFCXSLTransformerImpl";

    public static final String YCSJ_APP_PATH = "ycs.app.path";
    public static final String YCSJ_APP_SERVER_NAME = "ycs.app.servername";
    public static final String YCSJ_LOGIN_ENCRYPTED = "ycs.dblogin.encrypted";
    public static final String YCSJ_JDBC_URL = "ycs.dblogin.jdbcurl";
    public static final String YCSJ_DB_USERID = "ycs.dblogin.userid";
    public static final String YCSJ_DB_PASSWORD = "ycs.dblogin.password";
    public static final String YCSJ_DB_TYPE = "ycs.dblogin.dbtype";
    public static final String YCSJ_CONTENT_TYPE_HTML = "text/html";
    public static final String YCSJ_PRINTEXTENSION_CLASS = "ycs.printextension.class"; 

    public static final String YCSJ_ORACLE_JDBC_DRIVER = "oracle.jdbc.OracleDriver";

    public static final String YCSJ_PROP_DOCUMENT_CLASS = "ycs.document.class"; 
    public static final String YCSJ_PROP_DEFAULT_DOCUMENT_CLASS = "com.pelmevel.ycs.business.document.YCSDocumentManagerImpl";
    public static final String YCSJ_GET_ENCRYPTER_FAILED = "YCSJ10003";
    public static final String YCSJ_DYNAMIC_OBJECT_CREATION_FAILED = "YCSJ10001";
    
    public static boolean ueLoggingOn = false;

    // static initialization
    static{
        // init() catches its own exceptions, so this block rarely fires; in either case the class
        // still loads, and any key that was not set makes getProperty throw YCS0217 later.
        try{
            init();
        }catch(Exception ex){
            System.err.println("CarrierServer failed to initialize !");
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the plain key first, then key + ".Encrypted", which is decrypted before it is
     * returned. Throws YCSException YCS0217 when neither key exists, and returns null when
     * decryption fails.
     */
    public static String getProperty (String key)
    {
        String pr = ycsprops.getProperty(key);
        if (pr == null)
            {
            // try to find the encrypted version
            pr = ycsprops.getProperty(key+".Encrypted");
            if (pr == null)
            {
                YCSException ex = new YCSException("YCS0217");
                // pr is always null at this point, so only the key name carries information.
                ex.setAttribute(key,pr);
                throw ex;
            }
            else
            {
                // if found try to decrypt to return the real string
                try {
                    pr = YCSSystem.getEncrypter().decrypt(pr);
                }catch(Exception ex){
                    System.err.println("Failure while decrypting property: "+ key+".encrypted");
                    ex.printStackTrace();
                    // A decryption failure is only printed to stderr; callers receive null and
                    // must handle it.
                    pr = null;
                }
            }
        }
        return pr;
    }

    /**
     * Returns the shared Properties instance itself, so changes made through it are seen by every
     * later getProperty call.
     */
    public static Properties getProperties()
    {
        return ycsprops;
    }

    public static void setProperties(Map prps)
    {
        // Existing keys are overwritten. Properties rejects null keys and values, so a map holding
        // nulls throws NullPointerException part way through the copy.
        ycsprops.putAll(prps);
    }

    public static void setProperty(String key,String value)
    {
        // A null key or value throws NullPointerException, because Properties does not accept
        // nulls.
        ycsprops.setProperty(key,value);
    }

    public static YFCEncrypter getEncrypter() throws YFCException
    {
        String sClassName = null;
        try
        {
            // read the encrypter class name from the property file
            sClassName = ycsprops.getProperty(YCSJ_PROP_ENCRYPTER_CLASS);

            // if empty then use the default YFCEncrypterImpl
            if(isVoid(sClassName))
                sClassName = YCSJ_PROP_DEFAULT_ENCRYPTER_CLASS;

            // The default class is used when the property is missing or void.
            return (YFCEncrypter) createInstance(sClassName);
        }
        catch(YFCException ex)
        {
            // createInstance failures arrive here. The class name is added to the same exception,
            // which is then rethrown.
            ex.addError(new YFCErrorDetails(YCSJ_GET_ENCRYPTER_FAILED, "Encrypter class name is " + sClassName));
            throw ex;
        }
        catch(Exception ex)
        {
            // Other failures, such as a ClassCastException when the class is not a YFCEncrypter,
            // are rewrapped as YCSJ10003 with only the message.
            throw new YFCException(YCSJ_GET_ENCRYPTER_FAILED, ex.getMessage());
        }
    }
    
    public static Object createInstance(String sClassName) throws YFCException
    {
        try
        {
            // The class needs an accessible no-argument constructor. Every failure becomes
            // YCSJ10001 carrying only the original message.
            return Class.forName(sClassName).newInstance();
        }
        catch(Exception ex) {
            throw new YFCException(YCSJ_DYNAMIC_OBJECT_CREATION_FAILED, ex.getMessage());
        }
    }

    public static String getString(String key)
    {
    	return YCSSystem.getString(null, key);
    }

    /**
     * Retrieve the value that corresponds to a key.
     * @param aLocale locale of the bundle; the default locale is used when null.
     * @param key key string for which associated value is to be found.
     * @return value corresponding to given key.
    eg: String <b>value</b> = YCSSystem.getString("<i>ITEM_NOT_FOUND</i>");
     */
    public static String getString(YFCLocale aLocale, String key){
    	
    	// ResourceBundle.getString throws MissingResourceException for an unknown key.
    	if(aLocale != null)
        return ResourceBundle.getBundle("resources/yfcbundle",aLocale.getLocale()).getString(key);
    	else
            return ResourceBundle.getBundle("resources/yfcbundle").getString(key);
    }

    /**
     * Retrieves the encoding to use when parsing literal strings, such as in a document
     * specified in the XSL configuration file.
     *
     * @return Character set encoding used when parsing literal strings.
     */
    public static String getLiteralEncoding()
    {
        // Throws YCS0217 when the key is not configured, so the result is null only if decrypting
        // an encrypted value failed.
        String enc = getProperty("ycs.literals.encoding");
        
        return enc;
    }
    
    /**
     * Errors are reported to stderr and not rethrown. Keys copied before the failure stay set, and
     * later keys stay missing.
     */
    static void init() 
    {
        try{
            loadProperties();
        }catch (Exception ex ){
            System.err.println("CarrierServer failed to initialize !");
            System.err.println("Failed to load properties file:  "
                                    + YCSJ_PROPERTIES_FILE);
    
            System.err.println("YCSSystem-static initialization failed. Error: "+ex.getMessage());
        }
    }

    /**
     * Copies selected YFSSystem settings into the local properties. A key that YFSSystem does not
     * have is skipped, and the copy goes on with the next one.
     */
    private static void loadProperties()
    {
		//variables for proxy settings
		copyProperty("proxySet");
		copyProperty("https.proxyHost");
		copyProperty("https.proxyPassword");
		copyProperty("https.proxyPort");
		copyProperty("https.proxyUser");
        //Adding property for directory to store the XML dumps
        copyProperty("ycs.xmlDump.directory");
        //Adding property for log directory
        copyProperty("ycs.log.directory");

        copyProperty("ycs.purge.days");
        copyProperty("ycs.purge.path");

        copyProperty("ycs.weight_tolerance_percent");


        copyProperty("ycs.timer.switch");
        copyProperty("ycs.log.size.maxallowed");
        copyProperty("ycs.log.logger");
        
        
        copyProperty("ycs.pierbridge.server.url");
        copyProperty("ycs.pierbridge.default.rate.request.user");
        copyProperty("ycs.pierbridge.db.url");
        copyProperty("ycs.pierbridge.db.username");
        copyProperty("ycs.pierbridge.db.password");

        copyProperty("ycs.fedex.server.url");
        copyProperty("ycs.connectship.server.url");
    }

    private static void copyProperty(String key)
    {
        // Properties rejects null values, so a missing setting is left unset.
        String value = YFSSystem.getProperty(key);
        if (value != null)
            ycsprops.setProperty(key, value);
    }

}
