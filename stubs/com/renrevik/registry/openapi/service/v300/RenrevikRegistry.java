/*
 * Stand-in for the Renrevik Registry client interface of the same name, which
 * no package registry serves (see README, "Stand-ins"): the calls that the
 * plug-in makes. The stand-in server in com.renrevik.registry.server answers them.
 */
package com.renrevik.registry.openapi.service.v300;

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

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The registry's calls. Every call but authTokenCreateWithLicense refuses an unknown
 * or deleted token; a refused call throws an OpenAPIException with the server's error code.
 */
public interface RenrevikRegistry extends Remote {

	/**
	 * Signs a user on.
	 */
	AuthToken authTokenCreateWithLicense(String userName, String password, String license) throws RemoteException;

	/**
	 * Signs the token's user off: the token is refused from then on.
	 */
	void authTokenDelete(AuthToken authToken) throws RemoteException;

	/**
	 * Throws if the token is not (or no longer) valid.
	 */
	void authTokenValidate(AuthToken authToken) throws RemoteException;

	RegistryUser userReadByAuthToken(AuthToken authToken) throws RemoteException;

	AssetType[] assetTypeQuery(AuthToken authToken) throws RemoteException;

	CategorizationType[] categorizationTypeQuery(AuthToken authToken) throws RemoteException;

	Categorization[] categorizationReadRootCategorizations(AuthToken authToken, CategorizationType type)
			throws RemoteException;

	Categorization[] categorizationReadChildCategorizations(AuthToken authToken, Categorization parent)
			throws RemoteException;

	/**
	 * @return the assets that every search term of the criteria holds for
	 */
	AssetSummary[] assetQuerySummary(AuthToken authToken, AssetCriteria criteria) throws RemoteException;

	/**
	 * @return the assets with a metadata entry of the name and type (empty: any) in which
	 *         the XPath {@code context[query]} (or {@code context} alone) selects a node
	 */
	AssetSummary[] assetQueryByCMF(AuthToken authToken, String context, String name, String type, String query)
			throws RemoteException;

	Asset assetRead(AuthToken authToken, long assetID) throws RemoteException;

	/**
	 * @return the data of the asset's metadata entry with that name, or null
	 */
	String assetReadMetadataEntry(AuthToken authToken, long assetID, String entryName) throws RemoteException;

	/**
	 * @return the projects' uses of the asset
	 */
	ProjectAsset[] assetReadProjectAssets(AuthToken authToken, long assetID) throws RemoteException;

	/**
	 * Creates an unsubmitted asset; its name and version must be new.
	 */
	Asset assetCreate(AuthToken authToken, String name, String version, long assetTypeID) throws RemoteException;

	/**
	 * Stores the asset's description, keywords, producing projects and custom data.
	 */
	Asset assetUpdate(AuthToken authToken, Asset asset) throws RemoteException;

	/**
	 * Submits the asset for review.
	 */
	Asset assetSubmit(AuthToken authToken, long assetID) throws RemoteException;

	void subscriptionCreate(AuthToken authToken, long[] assetIDs) throws RemoteException;

	void subscriptionDelete(AuthToken authToken, long[] assetIDs) throws RemoteException;

	/**
	 * @return the ids of the assets that the token's user subscribes to
	 */
	long[] subscriptionReadSubscribedAssets(AuthToken authToken) throws RemoteException;

	Project projectRead(AuthToken authToken, long projectID) throws RemoteException;

	/**
	 * @return the projects that the token's user is a member of
	 */
	Project[] projectReadUserProjects(AuthToken authToken) throws RemoteException;

	/**
	 * Records that the project uses the assets.
	 */
	ProjectAsset[] projectAssetsCreate(AuthToken authToken, long projectID, long[] assetIDs) throws RemoteException;

	ArtifactStore[] artifactStoreQuery(AuthToken authToken) throws RemoteException;

	/**
	 * Registers the candidates' file fingerprints on the asset.
	 */
	void sfidRegisterExtractionBySFIDCandidatesLite(AuthToken authToken, long assetID, SFIDCandidate[] candidates)
			throws RemoteException;
}
