/*
 * Registers two extension point handlers with the registry that
 * YCPExtensionPointRegistry.getInstance returns, each under a string key, when initialize is
 * called: one keyed to shipment container deletes, one to carrier adaptor invocation after the
 * delivery API.
 */
package com.pelmevel.ycs.core.initializer;

import com.pelmevel.ycp.core.YCPExtensionPointRegistry;
import com.pelmevel.ycs.business.extensions.ydm.YCSDeliveryAfterAPIInvokeCarrierAdaptorMethodEP;
import com.pelmevel.ycs.business.extensions.ydm.YCSDeliveryBeforePurgeShipmentContainerEP;
import com.pelmevel.yfc.mdm.YFCModuleInitializer;

public class YCSExtensionPointInitializer implements YFCModuleInitializer {

    /**
     * Responsible for registering the various Extension Points used in YCS.
     */
    public void initialize()
    {
      YCPExtensionPointRegistry epr = YCPExtensionPointRegistry.getInstance();
      // Each call to initialize builds a new handler object for each key before registering it.
      epr.registerExtension("dbclasses.YFS_Shipment_Container.BEFORE_DELETE", 
    		  				new YCSDeliveryBeforePurgeShipmentContainerEP());
      
      epr.registerExtension("com.pelmevel.ydm.ep.invokeCarrierAdaptorTransactionAfterDeliveryAPI",
    		  				new YCSDeliveryAfterAPIInvokeCarrierAdaptorMethodEP());
      
    }

}
