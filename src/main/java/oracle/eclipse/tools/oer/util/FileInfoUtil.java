package oracle.eclipse.tools.oer.util;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.FileInfo;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.oer.api.RepositoryException;

public class FileInfoUtil
{
	/** The resource loader. */
	private static final ResourceLoader _resourceLoader = new ResourceLoader(FileInfoUtil.class);

	/**
	 * Returns a guaranteed valid, non-empty file name for an EAP FileInfo object.
	 * 
	 * 
	 * @param fileInfo
	 *            -The FileInfo object to refer to in order to give the file a name.
	 * @return An file name.
	 * @throws RepositoryException
	 *             When no valid file name can be derived from the download URI, the name or the relative URI
	 */
	public static String fileNamingStrategy(FileInfo fileInfo) throws RepositoryException
	{
		String result = null;

		String s = getNameComponent(fileInfo.getDownloadURI());

		// The download URI's name is used only when that URI points outside the registry; for
		// registry URIs the asset name, then the relative URI, are tried. isValidFileName runs
		// first, so a null download URI never reaches isRemoteURL.
		if (FileUtils.isValidFileName(s) && FileUtils.isRemoteURL(fileInfo.getDownloadURI()))
		{
			result = s;
		}
		else
		{
			s = getNameComponent(fileInfo.getName());
			if (FileUtils.isValidFileName(s))
			{
				result = s;
			}
			else
			{
				s = getNameComponent(fileInfo.getRelativeUri());
				if (FileUtils.isValidFileName(s))
				{
					result = s;
				}
			}
		}
		if (result == null)
		{
			String downloadURI = fileInfo.getDownloadURI();
			String msg = _resourceLoader.resource("download.illegal.file.name")+ " \"" + downloadURI + "\"";
			throw new RepositoryException(msg);
		}
		else
		{
			return result.toString();
		}
	}

	/**
	 * Utility to parse out the portion of a String that is to the right of the final / or }
	 * 
	 * @param sp
	 *            The URI or a value that contains some chunks of text that are delimited by / or }
	 * @return the remaining value; null is returned if the incoming sp is null or empty
	 */
	private static String getNameComponent(String sp)
	{

		if (sp != null && sp.length() != 0)
		{
			String result = sp;
			int index = sp.lastIndexOf('/');
			if (index >= 0)
			{
				result = sp.substring(index + 1);
			}

			index = result.lastIndexOf('}');
			if (index >= 0)
			{
				result = result.substring(index + 1);
			}

			return result;
		}
		return null;
	}
	/**
	 * @param asset
	 *            - The {@link Asset}
	 * @return <tt>true</tt> if the Download URI for the remote artifact is external to the AL Registry.
	 */
	public static boolean isRemoteArtifact(final Asset asset)
	{
		return FileUtils.isRemoteURL(getDownloadUri(asset));
	}
	/**
	 * @param asset
	 *            - The {@link Asset}
	 * @return The Download URI of the first artifact in the asset's list of artifacts
	 */
	public static String getDownloadUri(final Asset asset)
	{
		// Never returns null. No files or a null URI yields "", which isRemoteURL treats as local.
		String downloadUri = "";
		final FileInfo[] fileInfos = asset.getFiles();
		if (fileInfos != null && fileInfos.length > 0)
		{
			downloadUri = fileInfos[0].getDownloadURI();
			if (downloadUri == null)
			{
				downloadUri = "";
			}
		}
		return downloadUri;
	}
}
