package com.pelmevel.ycs.business.extensions.ydm;

import com.pelmevel.shared.dbclasses.YCS_Manifest_Ups_DtlDBHome;
import com.pelmevel.shared.ycp.YFSContext;
import com.pelmevel.shared.ycs.YCSDefines;
import com.pelmevel.shared.ycs.YCSErrors;
import com.pelmevel.yfc.dblayer.PLTQueryBuilder;
import com.pelmevel.yfc.dom.YFCElement;

/**
 * Fired before the host deletes a shipment container: removes the manifest rows of the
 * container's package.
 */
public class YCSDeliveryBeforePurgeShipmentContainerEP implements YCSDefines, YCSErrors
{
	/**
	 * Deletes the YCS_MANIFEST_UPS_DTL rows whose PACKAGE_TRACKING_NUMBER is the container's
	 * TrackingNo; a container with no TrackingNo matches no row.
	 */
	public void beforeDelete(YFSContext env, YFCElement eContainer)
	{
		PLTQueryBuilder builder = new PLTQueryBuilder();
		builder.appendString("PACKAGE_TRACKING_NUMBER", "=", eContainer.getAttribute("TrackingNo"));
		YCS_Manifest_Ups_DtlDBHome.getInstance().deleteWithWhere(env, builder);
	}
}
