package oracle.eclipse.tools.oer.api;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.AssetSummary;
import com.renrevik.registry.openapi.entity.AssetType;
import com.renrevik.registry.openapi.entity.Project;
import com.renrevik.registry.openapi.entity.ProjectAsset;
import com.renrevik.registry.openapi.entity.RegistryUser;
import com.renrevik.registry.openapi.entity.SFIDCandidate;
import com.renrevik.registry.openapi.query.AssetCriteria;
import com.renrevik.registry.openapi.query.SearchTerm;

import java.io.Closeable;
import java.sql.Date;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.oer.AssetWrapper;
import oracle.eclipse.tools.oer.RelationshipEntity;
import oracle.eclipse.tools.oer.ReportItem;
import oracle.eclipse.tools.oer.SCMSpec;
import oracle.eclipse.tools.oer.StatusReport;
import oracle.eclipse.tools.oer.download.RepositoryArtifact;

/**
 * Interface to the OER APIs
 */
public interface OER extends Closeable {
    
    /**
     * Prefix of the WSDL_SUMMARY key's internal name, so changing it changes the path that search
     * term queries.
     */
    public static final String WSDL_SUMMARY_STORE_KEY = "metadata.internal.wsdl.summary";
    public static final String WSDL_SUMMARY_STORE_NAME = "internal.wsdl.summary";

    /**
     * Prefix of the HARVESTER_SCOPE key's internal name, so changing it changes the path that
     * search term queries.
     */
    public static final String INTROSPECTOR_STORE_KEY = "metadata.internal.introspector.store";
    public static final String INTROSPECTOR_STORE_NAME = "introspectorStore";
    
    public static final String SERVICE_ASSET_TYPE = "Service";
    public static final String WSDL_ASSET_TYPE    = "Artifact: WSDL";

    /**
     * Plain registration status strings. They are separate from the RegistrationStatus enum below
     * and are not tied to it.
     */
    public static final String ASSET_REG_STATUS_REGISTERED     = "REGISTERED"; 
    public static final String ASSET_REG_STATUS_UNREGISTERED   = "UNREGISTERED";
    public static final String ASSET_REG_STATUS_SUBMITTED      = "SUBMITTED";
    public static final String ASSET_REG_STATUS_UNSUBMITTED    = "UNSUBMITTED";
    public static final String ASSET_REG_STATUS_PENDING_REVIEW = "PENDING_REVIEW";
    public static final String ASSET_REG_STATUS_UNDER_REVIEW   = "UNDER_REVIEW";
    public static final String ASSET_REG_STATUS_UNDEFINED      = "UNDEFINED";
    public static final String ASSET_REG_STATUS_REJECTED       = "REJECTED";


    /**
     * Retrieve all available Asset types
     */
	public Collection<AssetType> getAssetTypes() throws RepositoryException;

    /**
     * Retrieve the ID of the Service asset type
     */
    public String getServiceAssetTypeID() throws RepositoryException;
	
    /**
     * @param asset
     * @return true if the Asset has downloadable content.
     * @throws RepositoryException
     */
    public boolean hasDownloadableContent(final Asset asset) throws RepositoryException;
    
    /**
     * @param asset Service asset
     * @return List of endpoints referenced by the Asset 
     * @throws RepositoryException
     */
    public List<Asset> findEndpointAssets(final Asset asset) throws RepositoryException;

    /**
     * @param endpoint Endpoint asset
     * @return The Service that references the endpoint
     * @throws RepositoryException
     */
    public Asset findServiceAsset(final Asset endpoint) throws RepositoryException;
    
    /**
     * Downloads indicated Asset and records the information in the indicated Project using the indicated bundleName.
     * 
     * @return true if Asset was downloaded, otherwise false.
     */
    public boolean downloadArtifactBundleAndRecordUsage(
        final Asset asset,
        final String bundleName,
        final Project project,
        final boolean overwriteExistingArtifacts,
        final StatusReport statusReport
    ) throws RepositoryException;
    
    public EndpointMetadata getEndpointMetadata( final Asset asset ) throws RepositoryException;
    
    /**
     * Executes an Asset query using the passed criteria.  Returned Assets are wrapped in an
     * AssetWrapper object.
     * 
     * @param searchCriteria The search criteria
     */
    public List<AssetWrapper> assetQueryWrapper(final AssetCriteria searchCriteria, final AssetCriteria countSearchCritera)
        throws RepositoryException;

    /**
     * @return true if an Asset with the indicated name and version exists in the repository
     */
    public boolean assetExists(final String name, final String version) throws RepositoryException;

    /**
     * @return a list of <CategorizationType> values from the repository
     */
    public List<CategorizationType> getCategorizationTypes() throws RepositoryException;

    /**
     * @return a list of <RelationshipEntity> values for the passed in Asset 
     */
    public RelationshipEntity[] getRelationships(final Asset asset) throws RepositoryException;
    
    /**
     * @return the <CategorizationType> value for the indicated name or null
     */
    public CategorizationType findCategorizationType(final String name) throws RepositoryException;

    /**
     * @return the <CategorizationType> value for the indicated CategorizationType ID
     */
    public CategorizationType findCategorizationType(final Object id) throws RepositoryException;
    
    /**
     * Create a search criteria object.  If categorizationTerms is not null, then any
     * categorization search terms will be included in the search criteria.
     * 
     * @return the search criteria
     * @throws RepositoryException
     */
    public AssetCriteria createAssetCriteria(
        final long assetTypeId, 
        final String keyword,
        final Categorization[] categorizationTerms,
        final String[] categorizationPaths,
        final String[] projectNames) throws RepositoryException;

    /**
     * @return the AssetType for the indicated name or null
     */
    public AssetType findAssetType(final String name) throws RepositoryException;

    /**
     * @return true if the current registry user has subscribed to the indicated asset
     */
    public boolean isUserSubscribed(final Asset asset) throws RepositoryException;

    /**
     * Subscribe the current registry user to the indicated asset.
     */
    public void assetSubscribe(final Asset asset) throws RepositoryException;

    /**
     * Subscribes the current registry user to the indicated artifacts.
     */
    public void assetSubscribe(final List<RepositoryArtifact> artifacts) throws RepositoryException;

    /**
     * UnSubscribe the current registry user from the indicated asset.
     */
    public void assetUnSubscribe(final Asset asset) throws RepositoryException;

    /**
     * Returns true if the asset is a service type.
     * @param asset
     */
    public boolean isServiceType(final Asset asset) throws RepositoryException;
    
    /**
     * Returns the user registry data associated with the signed-on user.
     */
    public RegistryUser getRegistryUser() throws RepositoryException;
    
    /**
     * Returns all ProjectAsset records associated with the indicated assetId
     */
    public ProjectAsset[] getProjectAssets( final long assetId ) throws RepositoryException;
    
    /**
     * @param assetId
     * @param customData xpath of the custom data field
     * @return null  if the data field does not exists
     * @throws RepositoryException
     */
    public String assetReadCustomDataString(final long assetId, final String customData) throws RepositoryException;
    
    /**
     * Executes an Asset query.
     */
    public AssetSummary[] queryByCMF(String context, String name, String type, String query)
        throws RepositoryException;
    
    /**
     * @return all Projects that belong to the current signed-on user
     */
    public Project[] getUserProjects() throws RepositoryException;
    
    /**
     * Saves a list of repository artifacts to a project.
     */
    public void updateUsage(List<RepositoryArtifact> artifacts, Project project) throws RepositoryException;
    
    /**
     * @return A list of Asset ids that the current user is subscribed to
     */
    public long[] readUserSubscribedAssets() throws RepositoryException;

    /**
     * Returns the Project associated with the indicated assetId.  
     */
    public Project getAssociatedProject( final long assetId ) throws RepositoryException ;
    
    /**
     * Returns all Assets prescribed by the Asset represented by the indicated assetId.
     */
    public Asset[] getPrescribedAssets( final long assetId ) throws RepositoryException;
    
    /**
     * Submits an Asset to the Registry and associates it with the indicated Project.
     * 
     * @param name of the Asset.
     * @param version of the Asset.
     * @param assetTypeId of the Asset.
     * @param description of the Asset.
     * @param projectName of the Project to be associated with the Asset.
     * 
     * @return The newly created/updated Asset
     * 
     * @throws RepositoryException
     */
    public Asset assetQuickSubmit(final String name, final String version, final long assetTypeId,
        final String description, final String keywords, final String projectName, final Map<String,String> attributes) throws RepositoryException;
    
    /**
     * Returns a list of registered external artifact repositories.
     */
    public List<SCMSpec> getExternalArtifactStores() throws RepositoryException;
    
    /**
     * Returns a fully qualified OER Download URL for the indicated artifact.
     */
    public String createOerDownloadURLforArtifact( final String artifact ) throws RepositoryException;
    
    /**
     * Returns a fully qualified OER URL for the indicated asset.
     */
    public String createOerURLforAsset( final long assetId ) throws RepositoryException;
    
    /**
     * Returns a fully qualified OER URL for the Asset Details pane.
     */
    public String createOerURLforDetailsPane( final long assetId ) throws RepositoryException;
    
    /**
     * Returns a Map of search keys.
     * 
     * @return A key/value map of search key elements.
     */
    public Map<String, Key> getKeyMap();
    
    /**
     * Save the list of selected candidates
     * @param assetId
     * @param candidates
     * @throws RepositoryException
     */
    public void sfidRegisterExtractionBySFIDCandidatesLite(final long assetId, final SFIDCandidate[] candidates) throws RepositoryException;
    
    /**
     * @param t
     * @return the stack trace including the cause stack traces
     */
    public String getOERStacktrace(Throwable t);
    
    /**
     * Returns the wsdl-summary for the indicated Asset
     * @param asset
     * @throws RepositoryException
     */
    public String getWsdlSummary(final Asset asset) throws RepositoryException;
    
    /**
     * Returns the wsdl-summary for the indicated asset summary
     * @param assetSummary
     * @throws RepositoryException
     */
    public String getWsdlSummary(final AssetSummary assetSummary) throws RepositoryException;
    
    /**
     * @param asset
     * @return true if the Asset has a wsdl
     * @throws RepositoryException
     */
    public boolean hasWsdl(final Asset asset) throws RepositoryException;

    /**
     * Search criteria keys
     */
    public static enum Key {
        /**
         * Constructor arguments in order: name, internalName, displayName, termType,
         * termTypeValidatorClass. internalName is what goes into a SearchTerm, and findKey matches
         * it exactly. termType must be "string", "long", "int" or "date" for validateCriteria to
         * check the value; any other type passes unchecked.
         */
        ID("ID", "id", "ID", "long", "java.lang.Long"),
        GENERAL("General", "general", "General", "string", "java.lang.String"),
        UUID("UUID", "/asset/mandatory-data/uuid", "UUID", "string", "java.lang.String"),
        NAME("NAME", "/asset/mandatory-data/name", "Name", "string", "java.lang.String"),
        VERSION("VERSION", "/asset/mandatory-data/version", "Version", "string", "java.lang.String"),
        DESCRIPTION("DESCRIPTION", "/asset/mandatory-data/description", "Description", "string", "java.lang.String"),
        ASSET_TYPE("ASSET_TYPE", "assettypeid", "Asset Type", "long", "java.lang.Long"),
        /**
         * The trailing dot is needed because createCategorizationSearchTerm appends the
         * categorization id, e.g. id 42 gives "categorization.42". validateCriteria skips every
         * key with this prefix.
         */
        CATEGORIZATION("CATEGORIZATION", "categorization.", "Categorization", "long", "java.lang.Long"),
        KEYWORD("KEYWORD", "/asset/mandatory-data/keywords/keyword", "Keyword", "string", "java.lang.String"),
        PROJECT_NAME("PROJECT_NAME", "/asset/mandatory-data/producing-projects/project", "Producing Project", "string", "java.lang.String"),
        ACTIVE_STATUS("ACTIVE_STATUS", "status", "Active Status", "int", "java.lang.Integer"),
        REGISTRATION_STATUS("REGISTRATION_STATUS", "registrationstatus", "Registration Status", "int", "java.lang.Integer"),
        CREATED_BY("CREATED_BY", "createdbyid", "Created By User ID", "long", "java.lang.Long"),
        SUBMITTED_BY("SUBMITTED_BY", "submittedbyid", "Submitted By User ID", "long", "java.lang.Long"),
        CREATED_DATE("CREATED_DATE", "createddate", "Creation Date", "date", "java.util.Date"),
        UPDATED_DATE("UPDATED_DATE", "updateddate", "Update Date", "date", "java.util.Date"), 
        /**
         * These internal names are built from the store keys, e.g. WSDL_SUMMARY becomes
         * "metadata.internal.wsdl.summary/custom-data/wsdl-summary/services/service/name". Like
         * GENERAL, they have no case in getSupportedOperators, so they get no operators.
         */
        HARVESTER_SCOPE("HARVESTER_SCOPE", INTROSPECTOR_STORE_KEY + "/sync/Scope", "Scope", "string", "string"), 
        WSDL_SUMMARY("WSDL_SUMMARY", WSDL_SUMMARY_STORE_KEY + "/custom-data/wsdl-summary/services/service/name", "WSDL Summary", "string", "string");

        public final String name;
        public final String internalName;
        public final String displayName;
        public final String termType;
        public final String termTypeValidatorClass;
        
        Key(String name, String internalName, String displayName, String termType, String termTypeValidatorClass) {
            this.name = name;
            this.internalName = internalName;
            this.displayName = displayName;
            this.termType = termType;
            this.termTypeValidatorClass = termTypeValidatorClass;
        }

        /**
         * Returns the display name, so lists and string concatenation show it. Use internalName,
         * not toString, when building queries.
         */
        public String toString() {
            return displayName;
        }
    };
    
   /**
     * Registration status
     */   
    public static enum RegistrationStatus {
        ALL_ASSETS("ALL_ASSETS", "All Assets", ""),
        REGISTERED("REGISTERED", "Registered", "100"),
        UNREGISTERED("UNREGISTERED", "Unregistered", "100");
        
        public final String name;
        public final String displayName;
        public final String internalValue;
        
        RegistrationStatus(String name, String displayName, String internalValue) {
            this.name = name;
            this.displayName = displayName;
            this.internalValue = internalValue;
        }

        /**
         * Returns the display name. Code that needs the value should read internalValue.
         */
        public String toString() {
            return displayName;
        }
    };
    
    /**
     * Search criteria operators
     */   
    public static enum Operator {
        /**
         * internalName is sent in the SearchTerm, and displayName is what toString shows.
         */
        EQ("EQ", "eq", "eq"),
        LIKE("LIKE", "like", "like"),
        NEQ("NEQ", "neq", "neq"),
        LT("LT", "lt", "lt"),
        LTE("LTE", "lte", "lte"),
        GT("GT", "gt", "gt"),
        GTE("GTE", "gte", "gte");

        public final String name;
        public final String internalName;
        public final String displayName;
        
        Operator(String name, String internalName, String displayName) {
            this.name = name;
            this.internalName = internalName;
            this.displayName = displayName;
        }

        public String toString() {
            return displayName;
        }
    };

    /**
     * Helper methods for constructing search criteria
     */   
    public static class QueryHelper {
        
        /**
         * A null key, operator or value becomes an empty string rather than null. The value type
         * is set only when a key is given and is otherwise left as SearchTerm's default.
         */
        public static SearchTerm createSearchTerm(Key key, Operator operator, String value) {
            SearchTerm searchTerm = new SearchTerm();
            searchTerm.setKey((key != null) ? key.internalName : "");
            searchTerm.setOperator((operator != null) ? operator.internalName : "");
            searchTerm.setValue((value != null) ? value : "");
            if (key != null) {
                searchTerm.setValueType(key.termType);
            }
            return searchTerm;
        }
        
        /**
         * Builds the key from the categorization prefix plus the id, e.g. categId 7 gives
         * "categorization.7".
         */
        public static SearchTerm createCategorizationSearchTerm(Key key, final long categId, Operator operator, String value) {
            // The check only runs with assertions enabled. Without it, any key is accepted and its
            // internal name gets the id appended.
            assert (key == Key.CATEGORIZATION) : "This method is only for "+Key.CATEGORIZATION.displayName+" searches";

            SearchTerm searchTerm = new SearchTerm();
            searchTerm.setKey((key != null) ? key.internalName+categId : "");
            searchTerm.setOperator((operator != null) ? operator.internalName : "");
            searchTerm.setValue((value != null) ? value : "");
            if (key != null) {
                searchTerm.setValueType(key.termType);
            }
            return searchTerm;
        }
        

        /**
         * Returns a new array on each call. A null key, or a key without a case here (GENERAL,
         * HARVESTER_SCOPE, WSDL_SUMMARY), gets an empty array, never null.
         */
        public static Operator[] getSupportedOperators(Key key) {
            if (key != null) {
                switch (key) {
                case ID: return new Operator[]{Operator.EQ};
                case UUID: return new Operator[]{Operator.EQ};
                case NAME: return new Operator[]{Operator.EQ, Operator.NEQ, Operator.LIKE};
                case VERSION: return new Operator[]{Operator.EQ, Operator.NEQ, Operator.LIKE};
                case DESCRIPTION: return new Operator[]{Operator.EQ, Operator.LIKE};
                case ASSET_TYPE: return new Operator[]{Operator.EQ};
                case CATEGORIZATION: return new Operator[]{Operator.EQ, Operator.NEQ, Operator.LIKE};
                case KEYWORD: return new Operator[]{Operator.EQ, Operator.NEQ, Operator.LIKE};
                case PROJECT_NAME: return new Operator[]{Operator.EQ, Operator.NEQ, Operator.LIKE};
                case ACTIVE_STATUS: return new Operator[]{Operator.EQ, Operator.NEQ, Operator.LT, Operator.LTE, Operator.GT, Operator.GTE};
                case REGISTRATION_STATUS: return new Operator[]{Operator.EQ, Operator.NEQ};
                case CREATED_BY: return new Operator[]{Operator.EQ};
                case SUBMITTED_BY: return new Operator[]{Operator.EQ};
                case CREATED_DATE: return new Operator[]{Operator.EQ, Operator.LT, Operator.LTE, Operator.GT, Operator.GTE};
                case UPDATED_DATE: return new Operator[]{Operator.EQ, Operator.LT, Operator.LTE, Operator.GT, Operator.GTE};
                }                    
            }
            return new Operator[]{};
        }        
        
        /**
         * Builds a one-line summary, e.g. two terms give "QUERY: ['name' eq 'a'] AND ['version'
         * like 'b%']". With no terms the result is just "QUERY: ". The criteria and its term array
         * must not be null.
         */
        public static String printCriteria(AssetCriteria searchCriteria) {
            SearchTerm[] searchTerms = searchCriteria.getSearchTerms();
            
            StringBuilder summary = new StringBuilder("QUERY: ");
            for (SearchTerm term : searchTerms) {
                summary.append("['");
                summary.append(term.getKey());
                summary.append("' ");
                summary.append(term.getOperator());
                summary.append(" '");
                summary.append(term.getValue());
                summary.append("'] AND ");
            }
            if (searchTerms.length > 0) {
                // 5 is the length of the trailing " AND ", which is removed only when at least one
                // term was appended.
                summary.setLength(summary.length()-5);
            }
            return summary.toString();
        }

        /**
         * Collects one error per invalid term in the returned report instead of throwing, and
         * always checks every term. An empty report means no errors. Each term's key must not be
         * null, because the prefix test calls startsWith on it.
         */
        public static StatusReport validateCriteria(AssetCriteria searchCriteria) {
            StatusReport statusReport = new StatusReport();
            SearchTerm[] searchTerms = searchCriteria.getSearchTerms();
            for (SearchTerm term : searchTerms) {
                // Skip validation if this is a categorization search key
                if (!term.getKey().startsWith(Key.CATEGORIZATION.internalName)) {
                    Key key = findKey(term.getKey());
                    if (key == null) {
                        addReportError("Unable to locate a search Key whose internal name is: " + term.getKey(),
                            statusReport);
                    } else if (key.termType.equals("string")) {
                        // OK no validation
                    } else if (key.termType.equals("long")) {
                        // Catching Throwable also covers a null value, which therefore fails the
                        // check like any text that is not a number.
                        try {
                            Long.parseLong(term.getValue());
                        } catch (Throwable t) {
                            addReportError("Search key \"" + key.displayName + "\" must be of type \"long\"", 
                                statusReport);
                        }
                    } else if (key.termType.equals("int")) {
                        try {
                            Integer.parseInt(term.getValue());
                        } catch (Throwable t) {
                            addReportError("Search key \"" + key.displayName + "\" must be of type \"int\"", 
                                statusReport);
                        }
                    } else if (key.termType.equals("date")) {
                        try {
                            // Date.valueOf accepts only the year-month-day form and throws
                            // IllegalArgumentException for anything else, including null.
                            Date.valueOf(term.getValue());
                        } catch (Throwable t) {
                            addReportError("Search key \"" + key.displayName + "\" must be of type \"date\" in the form \"yyyy-mm-dd\"", 
                                statusReport);
                        }
                    }
                }
            }
            
            return statusReport;
        }

        /**
         * Returns null when no key matches or when StringUtil.isEmpty rejects the name. Only the
         * argument is trimmed, and the first exact match wins.
         */
        private static Key findKey(String internalName) {
            Key key = null;
            if (!StringUtil.isEmpty(internalName)) {
                internalName = internalName.trim();
                for (Key k : Key.values()) {
                    if (k.internalName.equals(internalName)) {
                        key = k;
                        break;
                    }
                }
            }
            return key;
        }
        
        private static void addReportError(String errMsg, StatusReport statusReport) {
            statusReport.addItem(new ReportItem(errMsg, ReportItem.ItemType.ERROR));
        }
        
    };
}
