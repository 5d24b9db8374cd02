package oracle.eclipse.tools.oer.example;

import com.renrevik.registry.openapi.entity.AssetType;

import java.util.List;

import oracle.eclipse.tools.oer.AssetWrapper;
import oracle.eclipse.tools.oer.RelationshipEntity;
import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.api.Connection;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.connection.Messages;
import oracle.eclipse.tools.oer.download.ArtifactRetriever;
import oracle.eclipse.tools.oer.download.RepositoryArtifact;

/**
 * Does what the plug-in's repository views do: connects, lists the asset types, searches,
 * shows the assets found, subscribes to the first and downloads its files (or its
 * service's endpoint bundle), then closes the connection.
 * <p>
 * Arguments: URL USER PASSWORD KEYWORD DOWNLOAD-FOLDER
 * </p>
 */
public class RepositoryExample {

	public static void main(String[] args) throws RepositoryException {
		if (args.length != 5) {
			System.err.println("Usage: RepositoryExample URL USER PASSWORD KEYWORD DOWNLOAD-FOLDER"); //$NON-NLS-1$
			System.exit(2);
		}
		Connection connection;
		try {
			connection = Connection.Factory.create(args[0], args[1], args[2]);
		} catch (RepositoryException e) {
			System.out.println(e.getCause().getMessage());
			System.exit(1);
			return;
		}
		OER oer = connection.getOERInterface();
		try {
			System.out.println(Messages.getString("AlerView.assetTypes")); //$NON-NLS-1$
			for (AssetType type : oer.getAssetTypes()) {
				System.out.println("  " + type.getDisplayName()); //$NON-NLS-1$
			}

			List<AssetWrapper> assets = oer.assetQueryWrapper(oer.createAssetCriteria(0, args[3], null, null, null), null);
			if (assets.isEmpty()) {
				System.out.println(Messages.getString("AlerView.nothingFound") + " '" + args[3] + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return;
			}
			System.out.println(Messages.getString("AlerView.found") + " '" + args[3] + "':"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			for (AssetWrapper asset : assets) {
				System.out.println("  " + asset.getLongName() + ", " + Messages.getString("AlerView.type") + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
						+ asset.getTypeName() + ", " + Messages.getString("AlerView.categorizations") + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ asset.getCategorizationString());
				for (RelationshipEntity relationship : oer.getRelationships(asset)) {
					System.out.println("    " + Messages.getString("AlerView.relationships") + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							+ relationship.getSource().getName() + " (" + relationship.getSourceRoleName() + ") -> " //$NON-NLS-1$ //$NON-NLS-2$
							+ relationship.getTarget().getName() + " (" + relationship.getTargetRoleName() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}

			AssetWrapper first = assets.get(0);
			oer.assetSubscribe(first);
			System.out.println(Messages.getString("AlerView.subscribed") + " " + first.getLongName()); //$NON-NLS-1$ //$NON-NLS-2$

			ArtifactRetriever retriever;
			try {
				retriever = ArtifactRetriever.Factory.create(first, oer);
			} catch (RepositoryException e) {
				System.out.println(Messages.getString("AlerView.noDownload") + " " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				return;
			}
			for (RepositoryArtifact artifact : retriever.getArtifacts()) {
				artifact.setSelected(true);
			}
			retriever.setDownloadPath(args[4]);
			retriever.setOverwrite(true);
			StatusReport report = retriever.download();
			System.out.print(Messages.getString("AlerView.downloadReport") + "\n" + report); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			connection.close();
		}
	}
}
