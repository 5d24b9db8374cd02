/*
 * Presents an asset from a search summary as a full Asset. ID, UUID, names and version are copied
 * from the summary, and the type comes from the supplied AssetType. The remaining overridden
 * getters forward to a full asset, which is read through OERAdapter.assetRead on first need and
 * then kept. Equality and hashing rest on the ID alone, so two wrappers of one asset match whether
 * or not either has loaded its details. Service endpoints are looked up separately and cached.
 */
package oracle.eclipse.tools.oer;

import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.AssetSummary;
import com.renrevik.registry.openapi.entity.AssetType;
import com.renrevik.registry.openapi.entity.AssignedUser;
import com.renrevik.registry.openapi.entity.Categorization;
import com.renrevik.registry.openapi.entity.CategorizationType;
import com.renrevik.registry.openapi.entity.Contact;
import com.renrevik.registry.openapi.entity.FileInfo;
import com.renrevik.registry.openapi.entity.PolicyAssertion;
import com.renrevik.registry.openapi.entity.PolicyAssertionResult;
import com.renrevik.registry.openapi.entity.RegistryUser;
import com.renrevik.registry.openapi.entity.RelationshipType;
import com.renrevik.registry.openapi.entity.SFIDInfo;
import com.renrevik.registry.openapi.entity.SubmissionFileInfo;
import com.renrevik.registry.openapi.entity.UniqueElement;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

import oracle.eclipse.tools.oer.api.RepositoryException;

/**
 * Wrapper for com.renrevik.registry.openapi.entity.Asset that keeps the information from an AssetSummary
 * and loads the full Asset from OER only when further details are requested.
 */
public class AssetWrapper extends Asset
{
    private static final long serialVersionUID = 1L;
    /**
     * Copied from the summary in the constructor; it is the only key for equals and hashCode, and
     * the ID passed to assetRead.
     */
    private long ID;
    private String UUID;
    private String longName;
    private String name;
    private String version;
    private AssetType assetType;
    /**
     * Used both for the lazy detail read and for the endpoint lookup.
     */
    private OERAdapter oer;
    /**
     * Null until getEndpoints finds this asset is a service type; stays null otherwise.
     */
    private Collection<Asset> endpoints;
    /**
     * Full asset, null until a call to getDelegate gets a result back from assetRead.
     */
    private Asset delegate;

    /**
     * Constructor.
     * @param assetSummary an AssetSummary returned from OER.
     * @param assetType then AssetType of the assetSummary.
     * @param oer a handle to OERAdapter for service invocation.
     */
    public AssetWrapper(AssetSummary assetSummary, AssetType assetType, OERAdapter oer)
    {
        // Only these summary values are kept; the summary object itself isn't stored.
        ID = assetSummary.getID();
        UUID = assetSummary.getUUID();
        longName = assetSummary.getLongName();
        name = assetSummary.getName();
        version = assetSummary.getVersion();
        // The type is supplied separately because getTypeID, getTypeName and toString read it; a
        // null type makes those calls throw NullPointerException.
        this.assetType = assetType;
        this.oer = oer;
    }

    /**
     * Provides lazy loading of detail information not provided by AssetSummary
     * @return An Asset with detailed information for this AssetSummary.
     */
    private Asset getDelegate(){
        // Reads at most once per successful load; if assetRead returns null, the field stays null
        // and the next call reads again.
        if(delegate == null){
            try
            {
                delegate = oer.assetRead(this.ID);
            }
            catch (RepositoryException e)
            {
                // Wrapped as unchecked because the overriding getters declare no checked
                // exceptions; a caller of any delegating getter can receive this RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return delegate;
    }

    /**
     * @see com.renrevik.registry.openapi.entity.AssetSummary#getID()
     */
    @Override
    public long getID()
    {
        // Answered from the copied summary value, so it never triggers a remote read; the same
        // holds for the name, UUID and version getters below.
        return ID;
    }

    /**
     * @see com.renrevik.registry.openapi.entity.AssetSummary#getLongName()
     */
    public String getLongName()
    {
        return longName;
    }

    /**
     * @see com.renrevik.registry.openapi.entity.AssetSummary#getName()
     */
    @Override
    public String getName()
    {
        return name;
    }

    /**
     * @see com.renrevik.registry.openapi.entity.AssetSummary#getTypeID()
     */
    @Override
    public long getTypeID()
    {
        // Taken from the supplied AssetType rather than from the summary.
        return assetType.getID();
    }

    /**
     * Returns the display name of the asset type.
     */
    public String getTypeName()
    {
        return assetType.getDisplayName();
    }

    /**
     * @see com.renrevik.registry.openapi.entity.AssetSummary#getUUID()
     */
    public String getUUID()
    {
        return UUID;
    }

    /**
     * @see com.renrevik.registry.openapi.entity.AssetSummary#getVersion()
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Convenience method returning the created date in string format
     * @return
     */
    public String getCreatedDateString()
    {
        // Goes to the full asset, so the first call triggers a remote read; formatted with the
        // default locale's LONG date and LONG time styles.
        Calendar c = this.getDelegate().getCreatedDate();
        return DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG).format(c.getTime());
    }

    /**
     * Convenience method returning the update date in string format
     * @return
     */
    public String getUpdatedDateString()
    {
        // Same formatting as the created date, but read through getUpdatedDate, which also
        // delegates to the full asset.
        Calendar c = this.getUpdatedDate();
        return DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.LONG).format(c.getTime());
    }

    @Override
    public Categorization[] getCategorizations()
    {
        return this.getDelegate().getCategorizations();
    }


    @Override
    public CategorizationType[] getCategorizationTypes()
    {
        return this.getDelegate().getCategorizationTypes();
    }

    /**
     * creates a comma delimited list of categorizations associated to this asset.
     * @return
     */
    public String getCategorizationString()
    {
        StringBuilder sb = new StringBuilder();
        // getCategorizations delegates, so building this string loads the full asset.
        for (Categorization c : getCategorizations())
        {
            sb.append(c.getDisplayName());
            sb.append(", ");
        }
        // Drops the trailing separator: names A and B build "A, B, ", which is cut to "A, B". With
        // no categorizations the builder stays empty and NONE is returned.
        if (sb.length() > 2)
            sb.setLength(sb.length() - 2);
        return (sb.length() > 0) ? sb.toString() : "NONE";
    }

    /**
     * Conveience for lazily getting associated endpoints.
     * @return
     * @throws RepositoryException
     */
    public Collection<Asset> getEndpoints() throws RepositoryException
    {
        // Looked up only once the service-type check passes; when it fails, the method returns
        // null and repeats the check on each call.
        if (endpoints == null && oer.isServiceType(this))
        {
            // Copies the returned collection into a new list, so later structural changes to the
            // collection from findEndpointAssets don't reach the cache.
            endpoints = new ArrayList<Asset>(oer.findEndpointAssets(this));
        }
        return endpoints;
    }

    @Override
    public String toString()
    {
        // Uses only summary fields and the type, so printing a wrapper never loads the full asset.
        StringBuilder sb = new StringBuilder();
        sb.append("Name: ");
        sb.append(name);
        sb.append(" ID: ");
        sb.append(ID);
        sb.append(" Type: ");
        sb.append(assetType.getDisplayName());
        return sb.toString();
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // XORs the high 32 bits into the low ones, then multiplies by 31 with int overflow. ID 5
        // gives 155; ID 2^32+1 gives (2^32+1)^1 = 2^32, whose int cast is 0, so the hash is 0.
        // This agrees with equals, which also compares only the ID.
        return prime * (int) (ID ^ (ID >>> 32));
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact class, so a wrapper never equals a plain Asset or a subclass instance
        // with the same ID.
        if (getClass() != obj.getClass())
            return false;
        AssetWrapper other = (AssetWrapper) obj;
        // Only the ID decides; names, version, type and loaded details are ignored.
        if (ID != other.ID)
            return false;
        return true;
    }

	@Override
	public String getAcceptedByEmail() {
		// This getter and each one below forward to the full asset, loading it on first use, and
		// each can throw the RuntimeException from getDelegate.
		return this.getDelegate().getAcceptedByEmail();
	}

	@Override
	public long getAcceptedByID() {
		return this.getDelegate().getAcceptedByID();
	}

	@Override
	public String getAcceptedByName() {
		return this.getDelegate().getAcceptedByName();
	}

	@Override
	public Calendar getAcceptedDate() {
		return this.getDelegate().getAcceptedDate();
	}

	@Override
	public int getActiveStatus() {
		return this.getDelegate().getActiveStatus();
	}

	@Override
	public String getActiveStatusBaseName() {
		return this.getDelegate().getActiveStatusBaseName();
	}

	@Override
	public long[] getAppliedComplianceTemplateProjectsIDs() {
		return this.getDelegate().getAppliedComplianceTemplateProjectsIDs();
	}

	@Override
	public SFIDInfo getArtifactSFID() {
		return this.getDelegate().getArtifactSFID();
	}

	@Override
	public Calendar getAssignedDate() {
		return this.getDelegate().getAssignedDate();
	}

	@Override
	public long getAssignedToID() {
		return this.getDelegate().getAssignedToID();
	}

	@Override
	public AssignedUser[] getAssignedUsers() {
		return this.getDelegate().getAssignedUsers();
	}

	@Override
	public Contact[] getContacts() {
		return this.getDelegate().getContacts();
	}

	@Override
	public String getCreatedByEmail() {
		return this.getDelegate().getCreatedByEmail();
	}

	@Override
	public long getCreatedByID() {
		return this.getDelegate().getCreatedByID();
	}

	@Override
	public String getCreatedByName() {
		return this.getDelegate().getCreatedByName();
	}

	@Override
	public Calendar getCreatedDate() {
		return this.getDelegate().getCreatedDate();
	}

	@Override
	public String[] getCustomAccessSettings() {
		return this.getDelegate().getCustomAccessSettings();
	}

	@Override
	public String getCustomData() {
		return this.getDelegate().getCustomData();
	}

	@Override
	public String getDescription() {
		return this.getDelegate().getDescription();
	}

	@Override
	public String getDisplayName() {
		return this.getDelegate().getDisplayName();
	}

	@Override
	public FileInfo[] getFiles() {
		return this.getDelegate().getFiles();
	}

	@Override
	public String[] getKeywords() {
		return this.getDelegate().getKeywords();
	}

	@Override
	public Calendar getLoadedDate() {
		return this.getDelegate().getLoadedDate();
	}

	@Override
	public String getNotificationEmail() {
		return this.getDelegate().getNotificationEmail();
	}

	@Override
	public PolicyAssertionResult[] getPolicyAssertionResults() {
		return this.getDelegate().getPolicyAssertionResults();
	}

	@Override
	public PolicyAssertion[] getPolicyAssertions() {
		return this.getDelegate().getPolicyAssertions();
	}

	@Override
	public long[] getProducingProjectsIDs() {
		return this.getDelegate().getProducingProjectsIDs();
	}

	@Override
	public String getRegisteredByEmail() {
		return this.getDelegate().getRegisteredByEmail();
	}

	@Override
	public long getRegisteredByID() {
		return this.getDelegate().getRegisteredByID();
	}

	@Override
	public String getRegisteredByName() {
		return this.getDelegate().getRegisteredByName();
	}

	@Override
	public Calendar getRegisteredDate() {
		return this.getDelegate().getRegisteredDate();
	}

	@Override
	public int getRegistrationStatus() {
		return this.getDelegate().getRegistrationStatus();
	}

	@Override
	public String getRegistrationStatusBaseName() {
		return this.getDelegate().getRegistrationStatusBaseName();
	}

	@Override
	public RelationshipType[] getRelationshipTypes() {
		return this.getDelegate().getRelationshipTypes();
	}

	@Override
	public SFIDInfo[] getSFIDInfos() {
		return this.getDelegate().getSFIDInfos();
	}

	@Override
	public SubmissionFileInfo[] getSubmissionFiles() {
		return this.getDelegate().getSubmissionFiles();
	}

	@Override
	public String getSubmittedByEmail() {
		return this.getDelegate().getSubmittedByEmail();
	}

	@Override
	public long getSubmittedByID() {
		return this.getDelegate().getSubmittedByID();
	}

	@Override
	public String getSubmittedByName() {
		return this.getDelegate().getSubmittedByName();
	}

	@Override
	public Calendar getSubmittedDate() {
		return this.getDelegate().getSubmittedDate();
	}

	@Override
	public RegistryUser[] getSubscribers() {
		return this.getDelegate().getSubscribers();
	}

	@Override
	public String getTypeIcon() {
		return this.getDelegate().getTypeIcon();
	}

	@Override
	public UniqueElement getUniqueElement() {
		return this.getDelegate().getUniqueElement();
	}

	@Override
	public Calendar getUpdatedDate() {
		// Also the source for getUpdatedDateString.
		return this.getDelegate().getUpdatedDate();
	}

	@Override
	public long getVendorID() {
		return this.getDelegate().getVendorID();
	}

	@Override
	public String getVendorName() {
		return this.getDelegate().getVendorName();
	}

	@Override
	public boolean isAssigned() {
		return this.getDelegate().isAssigned();
	}

	@Override
	public boolean isDeleted() {
		return this.getDelegate().isDeleted();
	}

	@Override
	public boolean isExtractable() {
		return this.getDelegate().isExtractable();
	}

	@Override
	public boolean isFullAsset() {
		// Reports the flag of the loaded asset, not whether this wrapper has loaded it; calling it
		// forces the load.
		return this.getDelegate().isFullAsset();
	}

	@Override
	public boolean isInactive() {
		return this.getDelegate().isInactive();
	}

	@Override
	public boolean isNotifyUpdatedRelationships() {
		return this.getDelegate().isNotifyUpdatedRelationships();
	}

	@Override
	public boolean isQuickSubmit() {
		return this.getDelegate().isQuickSubmit();
	}

	@Override
	public boolean isRegistrationStatusRegistered() {
		return this.getDelegate().isRegistrationStatusRegistered();
	}

	@Override
	public boolean isRegistrationStatusRejected() {
		return this.getDelegate().isRegistrationStatusRejected();
	}

	@Override
	public boolean isRegistrationStatusSubmittedPendingReview() {
		return this.getDelegate().isRegistrationStatusSubmittedPendingReview();
	}

	@Override
	public boolean isRegistrationStatusSubmittedUnderReview() {
		return this.getDelegate().isRegistrationStatusSubmittedUnderReview();
	}

	@Override
	public boolean isRegistrationStatusUnsubmitted() {
		return this.getDelegate().isRegistrationStatusUnsubmitted();
	}

	@Override
	public boolean isRetired() {
		return this.getDelegate().isRetired();
	}

	@Override
	public boolean isVisible() {
		return this.getDelegate().isVisible();
	}

}
