/*
 * Stand-in for the Axis client stub of the Renrevik Registry, which no package
 * registry serves (see README, "Stand-ins"). It extends Axis's real Stub and sends
 * each call to the registry over HTTP: a POST of the call's name and its
 * serialized arguments, answered by an error code (0 for none) and the result,
 * or the fault's arguments and message.
 */
package com.renrevik.registry.openapi.service.v300;

import com.renrevik.registry.openapi.base.OpenAPIException;
import com.renrevik.registry.openapi.entity.ArtifactStore;
import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.AssetSummary;
import com.renrevik.registry.openapi.entity.AssetType;
import com.renrevik.registry.openapi.entity.AuthToken;
import com.renrevik.registry.openapi.entity.Categorization;
import com.renrevik.registry.openapi.entity.CategorizationType;
import com.renrevik.registry.openapi.entity.Project;
import com.renrevik.registry.openapi.entity.ProjectAsset;
import com.renrevik.registry.openapi.entity.RegistryUser;
import com.renrevik.registry.openapi.entity.SFIDCandidate;
import com.renrevik.registry.openapi.query.AssetCriteria;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.rmi.RemoteException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Stub;

/**
 * Client of the registry at one URL.
 */
public class RenrevikRegistryStub extends Stub implements RenrevikRegistry {

	public RenrevikRegistryStub(URL endpoint) {
		cachedEndpoint = endpoint;
	}

	/**
	 * Sends one call and returns its result.
	 * 
	 * @throws OpenAPIException if the registry refused the call
	 * @throws AxisFault if the registry could not be reached
	 */
	private Object invoke(String operation, Object... args) throws RemoteException {
		int errorCode;
		Object result;
		String message = null;
		try {
			// This stub takes only the endpoint and the timeout from the Axis Stub's state. A user
			// name and password set with setUsername and setPassword, properties set with
			// _setProperty, SOAP headers added with setHeader and session upkeep are all left
			// unused here. An Axis-generated stub instead copies them onto the Call it creates for
			// each operation. The request and answer here are Java object streams, not SOAP
			// messages as an Axis-generated stub sends.
			HttpURLConnection connection = (HttpURLConnection) cachedEndpoint.openConnection();
			if (cachedTimeout != null) {
				connection.setConnectTimeout(cachedTimeout.intValue());
				connection.setReadTimeout(cachedTimeout.intValue());
			}
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			try (ObjectOutputStream out = new ObjectOutputStream(connection.getOutputStream())) {
				out.writeUTF(operation);
				out.writeObject(args);
			}
			try (ObjectInputStream in = new ObjectInputStream(connection.getInputStream())) {
				errorCode = in.readInt();
				result = in.readObject();
				if (errorCode != 0) {
					message = in.readUTF();
				}
			}
		} catch (IOException | ClassNotFoundException e) {
			throw AxisFault.makeFault(e);
		}
		if (errorCode != 0) {
			throw new OpenAPIException((String[]) result, errorCode, message, "", "");
		}
		return result;
	}

	public AuthToken authTokenCreateWithLicense(String userName, String password, String license)
			throws RemoteException {
		return (AuthToken) invoke("authTokenCreateWithLicense", userName, password, license);
	}

	public void authTokenDelete(AuthToken authToken) throws RemoteException {
		invoke("authTokenDelete", authToken);
	}

	public void authTokenValidate(AuthToken authToken) throws RemoteException {
		invoke("authTokenValidate", authToken);
	}

	public RegistryUser userReadByAuthToken(AuthToken authToken) throws RemoteException {
		return (RegistryUser) invoke("userReadByAuthToken", authToken);
	}

	public AssetType[] assetTypeQuery(AuthToken authToken) throws RemoteException {
		return (AssetType[]) invoke("assetTypeQuery", authToken);
	}

	public CategorizationType[] categorizationTypeQuery(AuthToken authToken) throws RemoteException {
		return (CategorizationType[]) invoke("categorizationTypeQuery", authToken);
	}

	public Categorization[] categorizationReadRootCategorizations(AuthToken authToken, CategorizationType type)
			throws RemoteException {
		return (Categorization[]) invoke("categorizationReadRootCategorizations", authToken, type);
	}

	public Categorization[] categorizationReadChildCategorizations(AuthToken authToken, Categorization parent)
			throws RemoteException {
		return (Categorization[]) invoke("categorizationReadChildCategorizations", authToken, parent);
	}

	public AssetSummary[] assetQuerySummary(AuthToken authToken, AssetCriteria criteria) throws RemoteException {
		return (AssetSummary[]) invoke("assetQuerySummary", authToken, criteria);
	}

	public AssetSummary[] assetQueryByCMF(AuthToken authToken, String context, String name, String type,
			String query) throws RemoteException {
		return (AssetSummary[]) invoke("assetQueryByCMF", authToken, context, name, type, query);
	}

	public Asset assetRead(AuthToken authToken, long assetID) throws RemoteException {
		return (Asset) invoke("assetRead", authToken, assetID);
	}

	public String assetReadMetadataEntry(AuthToken authToken, long assetID, String entryName)
			throws RemoteException {
		return (String) invoke("assetReadMetadataEntry", authToken, assetID, entryName);
	}

	public ProjectAsset[] assetReadProjectAssets(AuthToken authToken, long assetID) throws RemoteException {
		return (ProjectAsset[]) invoke("assetReadProjectAssets", authToken, assetID);
	}

	public Asset assetCreate(AuthToken authToken, String name, String version, long assetTypeID)
			throws RemoteException {
		return (Asset) invoke("assetCreate", authToken, name, version, assetTypeID);
	}

	public Asset assetUpdate(AuthToken authToken, Asset asset) throws RemoteException {
		return (Asset) invoke("assetUpdate", authToken, asset);
	}

	public Asset assetSubmit(AuthToken authToken, long assetID) throws RemoteException {
		return (Asset) invoke("assetSubmit", authToken, assetID);
	}

	public void subscriptionCreate(AuthToken authToken, long[] assetIDs) throws RemoteException {
		invoke("subscriptionCreate", authToken, assetIDs);
	}

	public void subscriptionDelete(AuthToken authToken, long[] assetIDs) throws RemoteException {
		invoke("subscriptionDelete", authToken, assetIDs);
	}

	public long[] subscriptionReadSubscribedAssets(AuthToken authToken) throws RemoteException {
		return (long[]) invoke("subscriptionReadSubscribedAssets", authToken);
	}

	public Project projectRead(AuthToken authToken, long projectID) throws RemoteException {
		return (Project) invoke("projectRead", authToken, projectID);
	}

	public Project[] projectReadUserProjects(AuthToken authToken) throws RemoteException {
		return (Project[]) invoke("projectReadUserProjects", authToken);
	}

	public ProjectAsset[] projectAssetsCreate(AuthToken authToken, long projectID, long[] assetIDs)
			throws RemoteException {
		return (ProjectAsset[]) invoke("projectAssetsCreate", authToken, projectID, assetIDs);
	}

	public ArtifactStore[] artifactStoreQuery(AuthToken authToken) throws RemoteException {
		return (ArtifactStore[]) invoke("artifactStoreQuery", authToken);
	}

	public void sfidRegisterExtractionBySFIDCandidatesLite(AuthToken authToken, long assetID,
			SFIDCandidate[] candidates) throws RemoteException {
		invoke("sfidRegisterExtractionBySFIDCandidatesLite", authToken, assetID, candidates);
	}
}
