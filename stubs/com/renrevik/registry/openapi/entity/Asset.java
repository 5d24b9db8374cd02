/*
 * Stand-in for the Renrevik Registry client class of the same name, which no
 * package registry serves (see README, "Stand-ins").
 */
package com.renrevik.registry.openapi.entity;

import java.io.Serializable;
import java.util.Calendar;

/**
 * An asset of the registry with all its details.
 */
public class Asset implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int ACTIVE_STATUS_ACTIVE = 0;
	public static final int ACTIVE_STATUS_INACTIVE = 1;
	public static final int ACTIVE_STATUS_RETIRED = 2;

	public static final int REGISTRATION_STATUS_REJECTED = -1;
	public static final int REGISTRATION_STATUS_UNSUBMITTED = 0;
	public static final int REGISTRATION_STATUS_PENDING_REVIEW = 50;
	public static final int REGISTRATION_STATUS_UNDER_REVIEW = 60;
	public static final int REGISTRATION_STATUS_REGISTERED = 100;

	private static final String[] ACTIVE_STATUS_NAMES = { "active", "inactive", "retired" };

	private long ID;
	private String UUID;
	private String name;
	private String version;
	private long typeID;
	private String description;
	private String customData;
	private String[] keywords = new String[0];
	private FileInfo[] files = new FileInfo[0];
	private Categorization[] categorizations = new Categorization[0];
	private CategorizationType[] categorizationTypes = new CategorizationType[0];
	private long[] producingProjectsIDs = new long[0];
	private RelationshipType[] relationshipTypes = new RelationshipType[0];
	private RegistryUser[] subscribers = new RegistryUser[0];
	private SFIDInfo[] SFIDInfos = new SFIDInfo[0];
	private int activeStatus = ACTIVE_STATUS_ACTIVE;
	private int registrationStatus = REGISTRATION_STATUS_UNSUBMITTED;
	private long createdByID;
	private String createdByName;
	private Calendar createdDate;
	private Calendar updatedDate;
	private long submittedByID;
	private String submittedByName;
	private Calendar submittedDate;
	private long registeredByID;
	private String registeredByName;
	private Calendar registeredDate;

	// Details that this repository does not keep: they stay at their defaults.
	private String acceptedByEmail;
	private long acceptedByID;
	private String acceptedByName;
	private Calendar acceptedDate;
	private long[] appliedComplianceTemplateProjectsIDs = new long[0];
	private SFIDInfo artifactSFID;
	private Calendar assignedDate;
	private long assignedToID;
	private AssignedUser[] assignedUsers = new AssignedUser[0];
	private Contact[] contacts = new Contact[0];
	private String createdByEmail;
	private String[] customAccessSettings = new String[0];
	private Calendar loadedDate;
	private String notificationEmail;
	private PolicyAssertionResult[] policyAssertionResults = new PolicyAssertionResult[0];
	private PolicyAssertion[] policyAssertions = new PolicyAssertion[0];
	private String registeredByEmail;
	private SubmissionFileInfo[] submissionFiles = new SubmissionFileInfo[0];
	private String submittedByEmail;
	private String typeIcon;
	private UniqueElement uniqueElement;
	private long vendorID;
	private String vendorName;

	public Asset() {
	}

	public Asset(long id, String uuid, String name, String version, long typeID) {
		this.ID = id;
		this.UUID = uuid;
		this.name = name;
		this.version = version;
		this.typeID = typeID;
	}

	public long getID() {
		return ID;
	}

	public String getUUID() {
		return UUID;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public long getTypeID() {
		return typeID;
	}

	public String getDisplayName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCustomData() {
		return customData;
	}

	public void setCustomData(String customData) {
		this.customData = customData;
	}

	public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public FileInfo[] getFiles() {
		return files;
	}

	public void setFiles(FileInfo[] files) {
		this.files = files;
	}

	public Categorization[] getCategorizations() {
		return categorizations;
	}

	public void setCategorizations(Categorization[] categorizations) {
		this.categorizations = categorizations;
	}

	public CategorizationType[] getCategorizationTypes() {
		return categorizationTypes;
	}

	public void setCategorizationTypes(CategorizationType[] categorizationTypes) {
		this.categorizationTypes = categorizationTypes;
	}

	public long[] getProducingProjectsIDs() {
		return producingProjectsIDs;
	}

	public void setProducingProjectsIDs(long[] producingProjectsIDs) {
		this.producingProjectsIDs = producingProjectsIDs;
	}

	public RelationshipType[] getRelationshipTypes() {
		return relationshipTypes;
	}

	public void setRelationshipTypes(RelationshipType[] relationshipTypes) {
		this.relationshipTypes = relationshipTypes;
	}

	public RegistryUser[] getSubscribers() {
		return subscribers;
	}

	public void setSubscribers(RegistryUser[] subscribers) {
		this.subscribers = subscribers;
	}

	public SFIDInfo[] getSFIDInfos() {
		return SFIDInfos;
	}

	public void setSFIDInfos(SFIDInfo[] infos) {
		this.SFIDInfos = infos;
	}

	public int getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(int activeStatus) {
		this.activeStatus = activeStatus;
	}

	public String getActiveStatusBaseName() {
		return ACTIVE_STATUS_NAMES[activeStatus];
	}

	public boolean isInactive() {
		return activeStatus == ACTIVE_STATUS_INACTIVE;
	}

	public boolean isRetired() {
		return activeStatus == ACTIVE_STATUS_RETIRED;
	}

	public int getRegistrationStatus() {
		return registrationStatus;
	}

	public void setRegistrationStatus(int registrationStatus) {
		this.registrationStatus = registrationStatus;
	}

	/**
	 * @return the name of the registration status, as OER's ASSET_REG_STATUS_ constants give it
	 */
	public String getRegistrationStatusBaseName() {
		switch (registrationStatus) {
		case REGISTRATION_STATUS_REJECTED: return "REJECTED";
		case REGISTRATION_STATUS_PENDING_REVIEW: return "PENDING_REVIEW";
		case REGISTRATION_STATUS_UNDER_REVIEW: return "UNDER_REVIEW";
		case REGISTRATION_STATUS_REGISTERED: return "REGISTERED";
		default: return "UNSUBMITTED";
		}
	}

	public boolean isRegistrationStatusRegistered() {
		return registrationStatus == REGISTRATION_STATUS_REGISTERED;
	}

	public boolean isRegistrationStatusRejected() {
		return registrationStatus == REGISTRATION_STATUS_REJECTED;
	}

	public boolean isRegistrationStatusSubmittedPendingReview() {
		return registrationStatus == REGISTRATION_STATUS_PENDING_REVIEW;
	}

	public boolean isRegistrationStatusSubmittedUnderReview() {
		return registrationStatus == REGISTRATION_STATUS_UNDER_REVIEW;
	}

	public boolean isRegistrationStatusUnsubmitted() {
		return registrationStatus == REGISTRATION_STATUS_UNSUBMITTED;
	}

	/**
	 * Records who created the asset, and when.
	 */
	public void setCreated(RegistryUser user, Calendar date) {
		this.createdByID = user.getID();
		this.createdByName = user.getUserName();
		this.createdDate = date;
	}

	/**
	 * Records who submitted the asset, and when.
	 */
	public void setSubmitted(RegistryUser user, Calendar date) {
		this.submittedByID = user.getID();
		this.submittedByName = user.getUserName();
		this.submittedDate = date;
	}

	/**
	 * Records who registered the asset, and when.
	 */
	public void setRegistered(RegistryUser user, Calendar date) {
		this.registeredByID = user.getID();
		this.registeredByName = user.getUserName();
		this.registeredDate = date;
	}

	public long getCreatedByID() {
		return createdByID;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public Calendar getCreatedDate() {
		return createdDate;
	}

	public Calendar getUpdatedDate() {
		return updatedDate;
	}

	public void setUpdatedDate(Calendar updatedDate) {
		this.updatedDate = updatedDate;
	}

	public long getSubmittedByID() {
		return submittedByID;
	}

	public String getSubmittedByName() {
		return submittedByName;
	}

	public Calendar getSubmittedDate() {
		return submittedDate;
	}

	public long getRegisteredByID() {
		return registeredByID;
	}

	public String getRegisteredByName() {
		return registeredByName;
	}

	public Calendar getRegisteredDate() {
		return registeredDate;
	}

	public boolean isVisible() {
		return true;
	}

	public boolean isFullAsset() {
		return true;
	}

	public boolean isDeleted() {
		return false;
	}

	public boolean isQuickSubmit() {
		return false;
	}

	public String getAcceptedByEmail() {
		return acceptedByEmail;
	}

	public long getAcceptedByID() {
		return acceptedByID;
	}

	public String getAcceptedByName() {
		return acceptedByName;
	}

	public Calendar getAcceptedDate() {
		return acceptedDate;
	}

	public long[] getAppliedComplianceTemplateProjectsIDs() {
		return appliedComplianceTemplateProjectsIDs;
	}

	public SFIDInfo getArtifactSFID() {
		return artifactSFID;
	}

	public Calendar getAssignedDate() {
		return assignedDate;
	}

	public long getAssignedToID() {
		return assignedToID;
	}

	public AssignedUser[] getAssignedUsers() {
		return assignedUsers;
	}

	public boolean isAssigned() {
		return assignedUsers.length > 0;
	}

	public Contact[] getContacts() {
		return contacts;
	}

	public String getCreatedByEmail() {
		return createdByEmail;
	}

	public String[] getCustomAccessSettings() {
		return customAccessSettings;
	}

	public boolean isExtractable() {
		return files.length > 0;
	}

	public Calendar getLoadedDate() {
		return loadedDate;
	}

	public String getNotificationEmail() {
		return notificationEmail;
	}

	public boolean isNotifyUpdatedRelationships() {
		return false;
	}

	public PolicyAssertionResult[] getPolicyAssertionResults() {
		return policyAssertionResults;
	}

	public PolicyAssertion[] getPolicyAssertions() {
		return policyAssertions;
	}

	public String getRegisteredByEmail() {
		return registeredByEmail;
	}

	public SubmissionFileInfo[] getSubmissionFiles() {
		return submissionFiles;
	}

	public String getSubmittedByEmail() {
		return submittedByEmail;
	}

	public String getTypeIcon() {
		return typeIcon;
	}

	public UniqueElement getUniqueElement() {
		return uniqueElement;
	}

	public long getVendorID() {
		return vendorID;
	}

	public String getVendorName() {
		return vendorName;
	}
}
