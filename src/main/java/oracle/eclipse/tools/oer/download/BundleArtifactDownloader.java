package oracle.eclipse.tools.oer.download;

import com.renrevik.registry.openapi.entity.Asset;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.oer.Activator;
import oracle.eclipse.tools.oer.ReportItem;
import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.util.LogUtil;

/**
 * Downloader class for "Bundle type" based assets. The Bundle is provided in its entirety from the OER repository, and there is no reason to
 * copy artifacts that may be local.
 * 
 */
public class BundleArtifactDownloader extends AbstractArtifactDownloader implements ArtifactDownloader{

	private BundleArtifactCollection endpoints;

	public BundleArtifactDownloader(ArtifactCollection collection,OER oer) {	
		super(oer);
		// Throws ClassCastException for any other collection class.
		this.endpoints = (BundleArtifactCollection) collection;
	}
	
	@Override
	public StatusReport download() {
		StatusReport statusReport =  new StatusReport();
		List<RepositoryArtifact> list = new ArrayList<RepositoryArtifact>();
		RepositoryArtifact artifact = null;
		boolean succeeded = false;
		

		// Only the first selected endpoint is downloaded; any others that are selected are
		// ignored.
		for (RepositoryArtifact candidate : this.endpoints) {
			if (candidate.isSelected()) {
				artifact = candidate;
				break;
			}
		}
		if (artifact == null) {
			statusReport.addItem(new ReportItem(getResourceLoader()
					.resource("args.rependpoint.null"),
					ReportItem.ItemType.ERROR));
		} else {
			Asset bundleAsset = artifact.getAbstractAsset(); //bundle asset

			try {
				// One repository call downloads the whole bundle and records usage itself, using
				// the project and overwrite flag.
				succeeded = oer.downloadArtifactBundleAndRecordUsage(bundleAsset, this.endpoints.getDownloadPath(), this.endpoints.getProject(),
						this.endpoints.getOverwrite(), statusReport);

			} catch (RepositoryException gie) {
				statusReport.addItem(new ReportItem(getResourceLoader()
						.resource("download.repos.endpoint.artifact.bundle.failure", gie.getMessage()),
						ReportItem.ItemType.ERROR));
			}
			// Subscription and usage updates run only after a successful download; a failure is
			// logged instead.
			if (succeeded) {
				list.add(artifact);
				if (this.endpoints.getSubscribe()) {
					super.subscribeAssets(list, statusReport);
				}
				// update usage only if the download was not remote and a project is set
				if (!statusReport.getDownloadMetadata().isRemote() && this.endpoints.getProject() != null) {
					super.updateUseage(list, this.endpoints.getProject(), statusReport);
				}
			}
			 else {
			        LogUtil.logInfo(Activator.getDefault(),
					getResourceLoader().resource("download.report.failure", statusReport.toString()));
			}
		}
		return statusReport;
	}

}
