/*
 * Implements the OER interface on top of the RenrevikRegistry of a single OERConnection. Nearly
 * every operation goes through the private call helper, which gets a validated token, runs a
 * lambda against the registry and turns registry failures into RepositoryException. Higher-level
 * lookups such as asset types, endpoints, services, categorizations and relationships query the
 * registry again on each use, because the only state this class keeps is the connection. Results
 * are wrapped in plug-in types (AssetWrapper, CategorizationImpl, RelationshipEntityImpl, SCMSpec)
 * that are handed this adapter. Download and page URLs are built from the connection's system URL.
 */
package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.base.OpenAPIException;
import com.renrevik.registry.openapi.entity.ArtifactStore;
import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.AssetSummary;
import com.renrevik.registry.openapi.entity.AssetType;
import com.renrevik.registry.openapi.entity.AuthToken;
import com.renrevik.registry.openapi.entity.Project;
import com.renrevik.registry.openapi.entity.ProjectAsset;
import com.renrevik.registry.openapi.entity.RegistryUser;
import com.renrevik.registry.openapi.entity.RelationshipType;
import com.renrevik.registry.openapi.entity.SFIDCandidate;
import com.renrevik.registry.openapi.query.AssetCriteria;
import com.renrevik.registry.openapi.query.SearchTerm;
import com.renrevik.registry.openapi.service.v300.RenrevikRegistry;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.oer.api.Categorization;
import oracle.eclipse.tools.oer.api.CategorizationType;
import oracle.eclipse.tools.oer.api.EndpointMetadata;
import oracle.eclipse.tools.oer.api.EndpointMetadata.EndpointMetadataImpl;
import oracle.eclipse.tools.oer.api.OER;
import oracle.eclipse.tools.oer.api.RegistryInfo.RegistryInfoImpl;
import oracle.eclipse.tools.oer.api.RepositoryException;
import oracle.eclipse.tools.oer.download.DownloadMetadataImpl;
import oracle.eclipse.tools.oer.download.RepositoryArtifact;
import oracle.eclipse.tools.oer.util.FileInfoUtil;
import oracle.eclipse.tools.oer.util.FileUtils;
import oracle.eclipse.tools.oer.util.Formatter;

/**
 * Implements the OER APIs through the registry of an OERConnection.
 */
public class OERAdapter implements OER {

    /**
     * Texts such as bundle.remote and bundle.empty are read from OERAdapter.properties beside this
     * class.
     */
    private static final ResourceLoader _resourceLoader = new ResourceLoader(OERAdapter.class);

    /** Name of the asset type of a service's endpoints */
    public static final String ENDPOINT_ASSET_TYPE = "Endpoint";

    /** Name of the relationship type from an asset to the assets it prescribes */
    public static final String PRESCRIBES_RELATIONSHIP = "prescribes";

    /**
     * Marks an artifact stored on the connected server. It is matched case-insensitively, so
     * "rep:bundles/42" and "REP:bundles/42" are both expanded.
     */
    private static final String REP_PREFIX = "REP:";

    /**
     * The adapter's only state. Every registry, token and system URL comes from it, so one adapter
     * serves exactly one connection.
     */
    private final OERConnection connection;

    public OERAdapter(OERConnection connection) {
        this.connection = connection;
    }

    /**
     * A registry call made with the connection's token.
     */
    private interface RegistryCall<T> {
        /**
         * Receives the registry and a token that is already validated. A lambda that has nothing
         * to return still has to return null.
         */
        T call(RenrevikRegistry registry, AuthToken token) throws RemoteException;
    }

    /**
     * Makes a registry call; a registry error becomes a RepositoryException.
     */
    private <T> T call(RegistryCall<T> call) throws RepositoryException {
        // Fetched before the try block, so a RepositoryException from token validation reaches the
        // caller as it is and does not go through the factory.
        AuthToken token = token();
        try {
            return call.call(connection.getRegistry(), token);
        } catch (OpenAPIException e) {
            // Both kinds of registry failure go through RepositoryExceptionFactory, so callers of
            // any public method here only have to handle RepositoryException.
            throw RepositoryExceptionFactory.create(e);
        } catch (RemoteException e) {
            throw RepositoryExceptionFactory.create(e);
        }
    }

    /**
     * @return a valid token of the connection, which must not be lost
     */
    private AuthToken token() throws RepositoryException {
        connection.getRegistry();
        return connection.validateAuthToken();
    }

    public Asset assetRead(final long assetId) throws RepositoryException {
        return call((registry, token) -> registry.assetRead(token, assetId));
    }

    public Collection<AssetType> getAssetTypes() throws RepositoryException {
        // The registry is queried on every call, so findAssetType, getServiceAssetTypeID,
        // isServiceType and assetQueryWrapper each cost one full type query.
        return Arrays.asList(call((registry, token) -> registry.assetTypeQuery(token)));
    }

    public String getServiceAssetTypeID() throws RepositoryException {
        // Returned as a String so that callers can compare it with String.valueOf of an asset's
        // type id. It is null when no type has exactly that name.
        AssetType type = findAssetType(SERVICE_ASSET_TYPE);
        return (type == null) ? null : String.valueOf(type.getID());
    }

    public AssetType findAssetType(final String name) throws RepositoryException {
        for (AssetType type : getAssetTypes()) {
            // The name must match exactly, including case, and the first matching type is
            // returned.
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public boolean isServiceType(final Asset asset) throws RepositoryException {
        // When no service type exists, the right-hand side is null, so the result is false.
        return String.valueOf(asset.getTypeID()).equals(getServiceAssetTypeID());
    }

    public boolean hasDownloadableContent(final Asset asset) {
        return asset.getFiles().length > 0;
    }

    public List<Asset> findEndpointAssets(final Asset asset) throws RepositoryException {
        // Looked up once, before the loop. If no endpoint type exists, every relationship is still
        // read but the returned list stays empty.
        AssetType endpointType = findAssetType(ENDPOINT_ASSET_TYPE);
        List<Asset> endpoints = new ArrayList<Asset>();
        for (RelationshipEntity relationship : getRelationships(asset)) {
            // Relationships in both directions count, because getOpposite yields whichever end is
            // not the given asset.
            Asset other = relationship.getOpposite(asset);
            if (endpointType != null && other.getTypeID() == endpointType.getID()) {
                endpoints.add(other);
            }
        }
        return endpoints;
    }

    public Asset findServiceAsset(final Asset endpoint) throws RepositoryException {
        // When no service type exists this is null, so nothing matches and the method returns
        // null. Otherwise the first related asset of service type wins.
        String serviceTypeId = getServiceAssetTypeID();
        for (RelationshipEntity relationship : getRelationships(endpoint)) {
            Asset other = relationship.getOpposite(endpoint);
            if (String.valueOf(other.getTypeID()).equals(serviceTypeId)) {
                return other;
            }
        }
        return null;
    }

    /**
     * Unpacks the bundle (zip) of the asset's stored files into the folder {@code bundleName}, or
     * reports the asset's remote file. The caller records the usage.
     */
    public boolean downloadArtifactBundleAndRecordUsage(final Asset asset, final String bundleName,
            final Project project, final boolean overwriteExistingArtifacts, final StatusReport statusReport)
            throws RepositoryException {
        DownloadMetadataImpl metadata = new DownloadMetadataImpl();
        // The metadata is attached to the report before anything is downloaded, so the report
        // keeps it even when a later step throws.
        statusReport.setDownloadMetadata(metadata);
        // A remote artifact is not downloaded: only its URI is recorded, in the metadata and in a
        // REMOTE report item.
        if (FileInfoUtil.isRemoteArtifact(asset)) {
            metadata.setRemote(true);
            metadata.setRootArtifactFileUri(FileInfoUtil.getDownloadUri(asset));
            statusReport.addItem(new ReportItem(_resourceLoader.resource("bundle.remote", asset.getName(),
                    metadata.getRootArtifactFileURI()), ReportItem.ItemType.REMOTE));
            return true;
        }
        List<String> files;
        try {
            // For asset id 42 this becomes systemURL + "/bundles/42?authtoken=" + the token,
            // through createOerDownloadURLforArtifact.
            URL url = new URL(createOerDownloadURLforArtifact(REP_PREFIX + "bundles/" + asset.getID()));
            // The bundle is streamed from the server as a zip and extracted under bundleName, with
            // the overwrite flag and the metadata passed through to FileUtils.unzip.
            files = FileUtils.unzip(new ZipInputStream(url.openStream()), new File(bundleName),
                    overwriteExistingArtifacts, asset, metadata);
        } catch (IOException e) {
            // Any I/O failure while opening or extracting is rethrown as a RepositoryException,
            // and no report items are added.
            throw new RepositoryException(e);
        }
        // A bundle that yields no files counts as a failure, not as an empty success.
        if (files.isEmpty()) {
            throw new RepositoryException(_resourceLoader.resource("bundle.empty", asset.getName()));
        }
        for (String file : files) {
            statusReport.addItem(new ReportItem(_resourceLoader.resource("bundle.file", file),
                    ReportItem.ItemType.DOWNLOAD));
        }
        // The method only ever returns true; every failure is reported by throwing.
        return true;
    }

    /**
     * Reads the endpoint's metadata from its custom data.
     */
    public EndpointMetadata getEndpointMetadata(final Asset asset) throws RepositoryException {
        // Custom-data values are addressed by XPath-like paths rooted at /custom-data.
        AssetDataHelper data = new AssetDataHelper(asset.getCustomData());
        EndpointMetadataImpl metadata = new EndpointMetadataImpl();
        metadata.setServiceName(data.getDataElement("/custom-data/service-name"));
        metadata.setEndpointDescription(asset.getDescription());
        metadata.setTransportType(data.getDataElement("/custom-data/transport-type"));
        metadata.setEndpointURI(data.getDataElement("/custom-data/endpoint-uri"));
        metadata.setPortQName(data.getDataElement("/custom-data/port-qname"));
        int index = 0;
        for (AssetDataHelper.MultiValuedElement registry : data.getMultiValuedElement("/custom-data/registries", "registry")) {
            RegistryInfoImpl info = new RegistryInfoImpl();
            info.setRegistryName(data.getDataElement(registry, "name"));
            info.setServiceKey(data.getDataElement(registry, "service-key"));
            // The index is incremented before the nested path is built, because the path's
            // positions count from 1. The first registry therefore reads
            // registry[1]/uddi-registries and the second reads registry[2].
            index++;
            for (AssetDataHelper.MultiValuedElement uddi : data.getMultiValuedElement(
                    "/custom-data/registries/registry[" + index + "]/uddi-registries", "uddi-registry")) {
                info.addUddiRegistryURL(data.getDataElement(uddi, "name"), data.getDataElement(uddi, "url"));
            }
            metadata.addRegistryInfo(info);
        }
        return metadata;
    }

    /**
     * Runs the search; the count criteria are not used.
     */
    public List<AssetWrapper> assetQueryWrapper(final AssetCriteria searchCriteria,
            final AssetCriteria countSearchCritera) throws RepositoryException {
        // The count criteria are ignored. Each summary is paired with the asset type that has its
        // type id, and a summary whose type id matches no known type is dropped.
        AssetSummary[] summaries = call((registry, token) -> registry.assetQuerySummary(token, searchCriteria));
        Collection<AssetType> types = getAssetTypes();
        List<AssetWrapper> assets = new ArrayList<AssetWrapper>();
        for (AssetSummary summary : summaries) {
            for (AssetType type : types) {
                if (type.getID() == summary.getTypeID()) {
                    assets.add(new AssetWrapper(summary, type, this));
                }
            }
        }
        return assets;
    }

    public boolean assetExists(final String name, final String version) throws RepositoryException {
        // True when at least one asset has exactly this name and this version.
        return findAssets(name, version).length > 0;
    }

    private AssetSummary[] findAssets(final String name, final String version) throws RepositoryException {
        final AssetCriteria criteria = new AssetCriteria();
        // The search has two equality terms, so an asset matches only when both its name and its
        // version match.
        criteria.setSearchTerms(new SearchTerm[] {
                QueryHelper.createSearchTerm(Key.NAME, Operator.EQ, name),
                QueryHelper.createSearchTerm(Key.VERSION, Operator.EQ, version) });
        return call((registry, token) -> registry.assetQuerySummary(token, criteria));
    }

    public List<CategorizationType> getCategorizationTypes() throws RepositoryException {
        List<CategorizationType> types = new ArrayList<CategorizationType>();
        for (com.renrevik.registry.openapi.entity.CategorizationType type : call(
                (registry, token) -> registry.categorizationTypeQuery(token))) {
            // Each type is given this adapter so that it can later load its categorizations
            // through getCategorizations.
            types.add(new CategorizationTypeImpl(type, this));
        }
        return types;
    }

    /**
     * @return the root categorizations of the type
     */
    public List<Categorization> getCategorizations(final CategorizationTypeImpl type) throws RepositoryException {
        // Root categorizations get a null parent, while children get the categorization they were
        // read from.
        return categorizations(call((registry, token) ->
                registry.categorizationReadRootCategorizations(token, type.getOERCatType())), null);
    }

    /**
     * @return the child categorizations of the categorization
     */
    public List<Categorization> getChildCategorizations(final CategorizationImpl parent) throws RepositoryException {
        return categorizations(call((registry, token) ->
                registry.categorizationReadChildCategorizations(token, parent.getOERCat())), parent);
    }

    private List<Categorization> categorizations(com.renrevik.registry.openapi.entity.Categorization[] found,
            Categorization parent) {
        List<Categorization> categorizations = new ArrayList<Categorization>();
        for (com.renrevik.registry.openapi.entity.Categorization categorization : found) {
            categorizations.add(new CategorizationImpl(categorization, parent, this));
        }
        return categorizations;
    }

    public CategorizationType findCategorizationType(final String name) throws RepositoryException {
        for (CategorizationType type : getCategorizationTypes()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public CategorizationType findCategorizationType(final Object id) throws RepositoryException {
        for (CategorizationType type : getCategorizationTypes()) {
            // Ids are compared as strings, so a type id of 5L matches an argument of either 5L or
            // "5".
            if (String.valueOf(type.getID()).equals(String.valueOf(id))) {
                return type;
            }
        }
        return null;
    }

    public RelationshipEntity[] getRelationships(final Asset asset) throws RepositoryException {
        List<RelationshipEntity> relationships = new ArrayList<RelationshipEntity>();
        // For each relationship type, the secondary ids are the assets this asset points to, so
        // this asset is the source. The primary ids point back to it, so it becomes the target.
        // Each related asset costs its own assetRead call.
        for (RelationshipType type : asset.getRelationshipTypes()) {
            for (long id : type.getSecondaryIDs()) {
                relationships.add(new RelationshipEntityImpl(type.getID(), asset, type.getDisplayPrimary(),
                        assetRead(id), type.getDisplaySecondary(), type.getDirection()));
            }
            for (long id : type.getPrimaryIDs()) {
                relationships.add(new RelationshipEntityImpl(type.getID(), assetRead(id), type.getDisplayPrimary(),
                        asset, type.getDisplaySecondary(), type.getDirection()));
            }
        }
        return relationships.toArray(new RelationshipEntity[0]);
    }

    /**
     * Searches by asset type (if above 0), by keyword in the name, description and keywords, by
     * categorizations, by categorization paths (recursive names, '*' a wildcard) and by producing
     * projects; every term must hold.
     */
    public AssetCriteria createAssetCriteria(final long assetTypeId, final String keyword,
            final Categorization[] categorizationTerms, final String[] categorizationPaths,
            final String[] projectNames) throws RepositoryException {
        List<SearchTerm> terms = new ArrayList<SearchTerm>();
        // A value of 0 or below adds no type term, which is how the example searches across all
        // types.
        if (assetTypeId > 0) {
            terms.add(QueryHelper.createSearchTerm(Key.ASSET_TYPE, Operator.EQ, String.valueOf(assetTypeId)));
        }
        if (!StringUtil.isEmpty(keyword)) {
            // The keyword is wrapped in wildcards, so "svc" becomes the LIKE pattern "*svc*".
            terms.add(QueryHelper.createSearchTerm(Key.GENERAL, Operator.LIKE, "*" + keyword + "*"));
        }
        if (categorizationTerms != null) {
            for (Categorization categorization : categorizationTerms) {
                terms.add(QueryHelper.createCategorizationSearchTerm(Key.CATEGORIZATION,
                        (Long) categorization.getTypeID(), Operator.EQ, String.valueOf(categorization.getID())));
            }
        }
        if (categorizationPaths != null) {
            for (String path : categorizationPaths) {
                // Paths are passed through unchanged as LIKE patterns, so any '*' in them acts as
                // a wildcard.
                terms.add(QueryHelper.createSearchTerm(Key.CATEGORIZATION, Operator.LIKE, path));
            }
        }
        if (projectNames != null) {
            for (String projectName : projectNames) {
                terms.add(QueryHelper.createSearchTerm(Key.PROJECT_NAME, Operator.EQ, projectName));
            }
        }
        AssetCriteria criteria = new AssetCriteria();
        criteria.setSearchTerms(terms.toArray(new SearchTerm[0]));
        return criteria;
    }

    public boolean isUserSubscribed(final Asset asset) throws RepositoryException {
        // Every call reads the user's whole subscription list from the registry and scans it
        // linearly.
        for (long id : readUserSubscribedAssets()) {
            if (id == asset.getID()) {
                return true;
            }
        }
        return false;
    }

    public void assetSubscribe(final Asset asset) throws RepositoryException {
        subscribe(new long[] { asset.getID() });
    }

    public void assetSubscribe(final List<RepositoryArtifact> artifacts) throws RepositoryException {
        // Artifacts from the same asset collapse into one id, so each asset is subscribed once.
        subscribe(assetIds(artifacts));
    }

    private void subscribe(final long[] assetIds) throws RepositoryException {
        call((registry, token) -> {
            registry.subscriptionCreate(token, assetIds);
            return null;
        });
    }

    public void assetUnSubscribe(final Asset asset) throws RepositoryException {
        call((registry, token) -> {
            registry.subscriptionDelete(token, new long[] { asset.getID() });
            return null;
        });
    }

    public long[] readUserSubscribedAssets() throws RepositoryException {
        return call((registry, token) -> registry.subscriptionReadSubscribedAssets(token));
    }

    public RegistryUser getRegistryUser() throws RepositoryException {
        return call((registry, token) -> registry.userReadByAuthToken(token));
    }

    public ProjectAsset[] getProjectAssets(final long assetId) throws RepositoryException {
        return call((registry, token) -> registry.assetReadProjectAssets(token, assetId));
    }

    public String assetReadCustomDataString(final long assetId, final String customData) throws RepositoryException {
        String value = new AssetDataHelper(assetRead(assetId).getCustomData()).getDataElement(customData);
        // An empty value is returned as null, so callers can test for a missing value with a
        // single null check.
        return (value.length() == 0) ? null : value;
    }

    public AssetSummary[] queryByCMF(final String context, final String name, final String type, final String query)
            throws RepositoryException {
        return call((registry, token) -> registry.assetQueryByCMF(token, context, name, type, query));
    }

    public Project[] getUserProjects() throws RepositoryException {
        return call((registry, token) -> registry.projectReadUserProjects(token));
    }

    public void updateUsage(final List<RepositoryArtifact> artifacts, final Project project)
            throws RepositoryException {
        // Records usage in the project once per distinct asset, using the same de-duplication as
        // subscribing.
        call((registry, token) -> registry.projectAssetsCreate(token, project.getID(), assetIds(artifacts)));
    }

    private static long[] assetIds(final List<RepositoryArtifact> artifacts) {
        // Artifacts of assets 7, 7 and 9 give [7, 9]; distinct keeps the first occurrence of each
        // id.
        return artifacts.stream().mapToLong(artifact -> artifact.getAbstractAsset().getID()).distinct().toArray();
    }

    /**
     * @return the asset's (first) producing project, or null
     */
    public Project getAssociatedProject(final long assetId) throws RepositoryException {
        final long[] projectIds = assetRead(assetId).getProducingProjectsIDs();
        // Only the first producing project is read. When there is none, null is returned without a
        // second registry call.
        return (projectIds.length == 0) ? null : call((registry, token) -> registry.projectRead(token, projectIds[0]));
    }

    public Asset[] getPrescribedAssets(final long assetId) throws RepositoryException {
        List<Asset> prescribed = new ArrayList<Asset>();
        for (RelationshipType type : assetRead(assetId).getRelationshipTypes()) {
            // Only relationship types named exactly "prescribes" count, and only their secondary
            // side, the assets being prescribed. Each of those is read separately.
            if (PRESCRIBES_RELATIONSHIP.equals(type.getName())) {
                for (long id : type.getSecondaryIDs()) {
                    prescribed.add(assetRead(id));
                }
            }
        }
        return prescribed.toArray(new Asset[0]);
    }

    /**
     * Creates the asset, or updates the one with that name and version, and submits it. The keywords
     * are separated by commas; the attributes become the elements of its custom data.
     */
    public Asset assetQuickSubmit(final String name, final String version, final long assetTypeId,
            final String description, final String keywords, final String projectName,
            final Map<String, String> attributes) throws RepositoryException {
        AssetSummary[] existing = findAssets(name, version);
        // When several assets share the name and version, the first one found is updated.
        // Otherwise a new asset is created.
        final Asset asset = (existing.length > 0) ? assetRead(existing[0].getID())
                : call((registry, token) -> registry.assetCreate(token, name, version, assetTypeId));
        asset.setDescription(description);
        // The keywords string " a , b,c " is trimmed to "a , b,c" and split into [a, b, c]. Null
        // or empty input clears the keywords.
        asset.setKeywords(StringUtil.isEmpty(keywords) ? new String[0] : keywords.trim().split("\\s*,\\s*"));
        for (Project project : getUserProjects()) {
            // If several user projects share the name, the last one wins. If none matches, the
            // producing projects are left as they were.
            if (project.getName().equals(projectName)) {
                asset.setProducingProjectsIDs(new long[] { project.getID() });
            }
        }
        if (attributes != null) {
            StringBuilder customData = new StringBuilder("<custom-data>");
            for (Map.Entry<String, String> attribute : attributes.entrySet()) {
                // The values are escaped for XML, but the keys are used as element names
                // unchanged. The map {service-name=Foo} gives
                // <custom-data><service-name>Foo</service-name></custom-data>, which replaces any
                // existing custom data.
                customData.append('<').append(attribute.getKey()).append('>')
                        .append(Formatter.formatForXML(attribute.getValue()))
                        .append("</").append(attribute.getKey()).append('>');
            }
            asset.setCustomData(customData.append("</custom-data>").toString());
        }
        // The update must come first so that the submitted asset carries the new values. The
        // returned asset is the one assetSubmit gives back.
        call((registry, token) -> registry.assetUpdate(token, asset));
        return call((registry, token) -> registry.assetSubmit(token, asset.getID()));
    }

    public List<SCMSpec> getExternalArtifactStores() throws RepositoryException {
        List<SCMSpec> specs = new ArrayList<SCMSpec>();
        for (ArtifactStore store : call((registry, token) -> registry.artifactStoreQuery(token))) {
            specs.add(new SCMSpec(store.getID(), store.getName(), store.getHostname(), store.getBasePath(),
                    store.getDownloadURI()));
        }
        return specs;
    }

    /**
     * Turns a "REP:" artifact into its URL on the connected server; other artifacts are URLs already.
     */
    public String createOerDownloadURLforArtifact(final String artifact) throws RepositoryException {
        // Anything not starting with the prefix in any case is returned unchanged. After the
        // 4-character prefix is stripped, the rest is appended to the system URL together with a
        // freshly validated token.
        if (!artifact.toUpperCase().startsWith(REP_PREFIX)) {
            return artifact;
        }
        return connection.getSystemURL() + "/" + artifact.substring(REP_PREFIX.length()) + "?authtoken="
                + token().getToken();
    }

    public String createOerURLforAsset(final long assetId) {
        // Unlike download URLs, these page links carry no token.
        return connection.getSystemURL() + "/index.jsp?assetid=" + assetId;
    }

    public String createOerURLforDetailsPane(final long assetId) {
        return connection.getSystemURL() + "/index.jsp?assetid=" + assetId + "&pane=details";
    }

    /**
     * @return the search keys by their names
     */
    public Map<String, Key> getKeyMap() {
        // The LinkedHashMap keeps the order of Key.values(). If two keys shared a name, the later
        // one would replace the earlier.
        Map<String, Key> keys = new LinkedHashMap<String, Key>();
        for (Key key : Key.values()) {
            keys.put(key.name, key);
        }
        return keys;
    }

    public void sfidRegisterExtractionBySFIDCandidatesLite(final long assetId, final SFIDCandidate[] candidates)
            throws RepositoryException {
        call((registry, token) -> {
            registry.sfidRegisterExtractionBySFIDCandidatesLite(token, assetId, candidates);
            return null;
        });
    }

    public String getOERStacktrace(final Throwable t) {
        StringWriter stacktrace = new StringWriter();
        // Captures the full trace, including causes, exactly as printStackTrace would print it.
        t.printStackTrace(new PrintWriter(stacktrace));
        return stacktrace.toString();
    }

    public String getWsdlSummary(final Asset asset) throws RepositoryException {
        return getWsdlSummary(asset.getID());
    }

    public String getWsdlSummary(final AssetSummary assetSummary) throws RepositoryException {
        return getWsdlSummary(assetSummary.getID());
    }

    private String getWsdlSummary(final long assetId) throws RepositoryException {
        // The summary is the asset's metadata entry stored under WSDL_SUMMARY_STORE_NAME. hasWsdl
        // treats a null summary as having no WSDL.
        return call((registry, token) -> registry.assetReadMetadataEntry(token, assetId, WSDL_SUMMARY_STORE_NAME));
    }

    public boolean hasWsdl(final Asset asset) throws RepositoryException {
        return getWsdlSummary(asset) != null;
    }

    /**
     * Closes the connection.
     */
    public void close() {
        // Closes the shared connection itself, so anything else using the same OERConnection is
        // affected too.
        connection.close();
    }
}
