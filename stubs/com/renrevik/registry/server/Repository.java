/*
 * Stand-in OER server (see README, "Stand-ins"): the repository, kept in memory and
 * loaded from a seed file. It answers the registry calls that the plug-in makes.
 */
package com.renrevik.registry.server;

import com.renrevik.registry.openapi.base.OpenAPIException;
import com.renrevik.registry.openapi.entity.ArtifactStore;
import com.renrevik.registry.openapi.entity.Asset;
import com.renrevik.registry.openapi.entity.AssetSummary;
import com.renrevik.registry.openapi.entity.AssetType;
import com.renrevik.registry.openapi.entity.AuthToken;
import com.renrevik.registry.openapi.entity.Categorization;
import com.renrevik.registry.openapi.entity.CategorizationType;
import com.renrevik.registry.openapi.entity.FileInfo;
import com.renrevik.registry.openapi.entity.Project;
import com.renrevik.registry.openapi.entity.ProjectAsset;
import com.renrevik.registry.openapi.entity.RegistryUser;
import com.renrevik.registry.openapi.entity.RelationshipType;
import com.renrevik.registry.openapi.entity.SFIDCandidate;
import com.renrevik.registry.openapi.entity.SFIDInfo;
import com.renrevik.registry.openapi.query.AssetCriteria;
import com.renrevik.registry.openapi.query.SearchTerm;
import com.renrevik.registry.openapi.service.v300.RenrevikRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.function.IntPredicate;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The repository of the stand-in OER: users, asset types, categorizations, projects,
 * artifact stores, relationships and assets with their files and metadata entries.
 * Calls change it: subscriptions, usage, created and submitted assets, SFIDs.
 */
public class Repository implements RenrevikRegistry {

	public static final int ERR_SIGN_IN = 1001;
	public static final int ERR_TOKEN = 1002;
	public static final int ERR_NOT_FOUND = 1003;
	public static final int ERR_DUPLICATE = 1004;
	public static final int ERR_SEARCH = 1006;

	private static final String DATE_FORMAT = "yyyy-MM-dd";

	/** A metadata entry of an asset: its name, type and XML data. */
	private record MetadataEntry(String name, String type, String data) {
	}

	/** One relationship of the given type from the source asset to the target asset. */
	private record Relationship(long type, long source, long target) {
	}

	private final Map<String, RegistryUser> users = new LinkedHashMap<>();
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, RegistryUser> tokens = new HashMap<>();
	private final Map<Long, Set<Long>> subscriptions = new HashMap<>();
	private final Map<Long, AssetType> assetTypes = new LinkedHashMap<>();
	private final Map<Long, CategorizationType> categorizationTypes = new LinkedHashMap<>();
	private final Map<Long, Categorization> categorizations = new LinkedHashMap<>();
	private final Map<Long, Long> parents = new HashMap<>();
	private final Map<Long, Project> projects = new LinkedHashMap<>();
	private final Map<Long, Set<Long>> members = new HashMap<>();
	private final List<ArtifactStore> artifactStores = new ArrayList<>();
	private final Map<Long, RelationshipType> relationshipTypes = new LinkedHashMap<>();
	private final List<Relationship> relationships = new ArrayList<>();
	private final Map<Long, Asset> assets = new LinkedHashMap<>();
	private final Map<Long, List<MetadataEntry>> metadata = new HashMap<>();
	private final Map<Long, byte[]> fileContents = new HashMap<>();
	private final List<ProjectAsset> usage = new ArrayList<>();
	private long nextID = 1000;

	/**
	 * Loads the repository from the seed file.
	 */
	public Repository(File seed) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(seed).getDocumentElement();
		for (Element e : children(root, "user")) {
			users.put(e.getAttribute("name"), new RegistryUser(id(e), e.getAttribute("name")));
			passwords.put(e.getAttribute("name"), e.getAttribute("password"));
		}
		for (Element e : children(root, "asset-type")) {
			assetTypes.put(id(e), new AssetType(id(e), e.getAttribute("name"), e.getAttribute("name")));
		}
		for (Element e : children(root, "categorization-type")) {
			categorizationTypes.put(id(e), new CategorizationType(id(e), e.getAttribute("name"), e.getAttribute("plural"),
					flag(e, "exclusive"), flag(e, "asset-assignable"), flag(e, "project-assignable")));
			loadCategorizations(e, id(e), null, "");
		}
		for (Element e : children(root, "project")) {
			projects.put(id(e), new Project(id(e), e.getAttribute("name")));
			members.put(id(e), new HashSet<>(ids(e.getAttribute("members"))));
		}
		for (Element e : children(root, "artifact-store")) {
			artifactStores.add(new ArtifactStore(id(e), e.getAttribute("name"), e.getAttribute("host"),
					e.getAttribute("base-path"), e.getAttribute("download-uri")));
		}
		for (Element e : children(root, "relationship-type")) {
			relationshipTypes.put(id(e), new RelationshipType(id(e), e.getAttribute("name"), e.getAttribute("primary"),
					e.getAttribute("secondary"), e.getAttribute("direction"), new long[0], new long[0]));
		}
		for (Element e : children(root, "relationship")) {
			relationships.add(new Relationship(Long.parseLong(e.getAttribute("type")),
					Long.parseLong(e.getAttribute("source")), Long.parseLong(e.getAttribute("target"))));
		}
		for (Element e : children(root, "asset")) {
			loadAsset(e);
		}
	}

	private void loadCategorizations(Element parent, long typeID, Long parentID, String parentPath) {
		for (Element e : children(parent, "categorization")) {
			String path = parentPath + e.getAttribute("name");
			categorizations.put(id(e), new Categorization(id(e), e.getAttribute("name"), path, typeID));
			if (parentID != null) {
				parents.put(id(e), parentID);
			}
			loadCategorizations(e, typeID, id(e), path + "/");
		}
	}

	private void loadAsset(Element e) throws Exception {
		Asset asset = new Asset(id(e), UUID.randomUUID().toString().toUpperCase(), e.getAttribute("name"),
				e.getAttribute("version"), Long.parseLong(e.getAttribute("type")));
		RegistryUser creator = userByID(Long.parseLong(e.getAttribute("created-by")));
		Calendar created = calendar(e.getAttribute("created"));
		asset.setCreated(creator, created);
		asset.setUpdatedDate(calendar(e.getAttribute("updated")));
		if (e.hasAttribute("active-status")) {
			asset.setActiveStatus(Integer.parseInt(e.getAttribute("active-status")));
		}
		if (e.hasAttribute("registered")) {
			asset.setRegistrationStatus(Asset.REGISTRATION_STATUS_REGISTERED);
			asset.setSubmitted(creator, created);
			asset.setRegistered(creator, calendar(e.getAttribute("registered")));
		}
		asset.setProducingProjectsIDs(ids(e.getAttribute("projects")).stream().mapToLong(Long::longValue).toArray());
		asset.setDescription(texts(e, "description").stream().findFirst().orElse(null));
		asset.setCustomData(texts(e, "custom-data").stream().findFirst().orElse(null));
		asset.setKeywords(texts(e, "keyword").toArray(new String[0]));
		List<Categorization> assigned = new ArrayList<>();
		for (String id : texts(e, "categorization")) {
			assigned.add(categorizations.get(Long.valueOf(id)));
		}
		asset.setCategorizations(assigned.toArray(new Categorization[0]));
		asset.setCategorizationTypes(assigned.stream().map(c -> categorizationTypes.get(c.getTypeID())).distinct()
				.toArray(CategorizationType[]::new));
		List<FileInfo> files = new ArrayList<>();
		for (Element file : children(e, "file")) {
			String uri = file.hasAttribute("uri") ? file.getAttribute("uri") : "REP:files/" + id(file);
			files.add(new FileInfo(id(file), file.getAttribute("name"), uri, uri));
			if (!file.hasAttribute("uri") && file.getTextContent().length() > 0) {
				fileContents.put(id(file), file.getTextContent().getBytes(StandardCharsets.UTF_8));
			}
		}
		asset.setFiles(files.toArray(new FileInfo[0]));
		List<MetadataEntry> entries = new ArrayList<>();
		for (Element entry : children(e, "metadata")) {
			entries.add(new MetadataEntry(entry.getAttribute("name"), entry.getAttribute("type"), entry.getTextContent()));
		}
		metadata.put(asset.getID(), entries);
		assets.put(asset.getID(), asset);
	}

	public AuthToken authTokenCreateWithLicense(String userName, String password, String license)
			throws OpenAPIException {
		RegistryUser user = users.get(userName);
		if (user == null || !passwords.get(userName).equals(password)) {
			throw fault(ERR_SIGN_IN, "Invalid user name or password for " + userName, userName);
		}
		AuthToken token = new AuthToken(UUID.randomUUID().toString());
		tokens.put(token.getToken(), user);
		return token;
	}

	public void authTokenDelete(AuthToken authToken) throws OpenAPIException {
		user(authToken);
		tokens.remove(authToken.getToken());
	}

	public void authTokenValidate(AuthToken authToken) throws OpenAPIException {
		user(authToken);
	}

	public RegistryUser userReadByAuthToken(AuthToken authToken) throws OpenAPIException {
		return user(authToken);
	}

	public AssetType[] assetTypeQuery(AuthToken authToken) throws OpenAPIException {
		user(authToken);
		return assetTypes.values().toArray(new AssetType[0]);
	}

	public CategorizationType[] categorizationTypeQuery(AuthToken authToken) throws OpenAPIException {
		user(authToken);
		return categorizationTypes.values().toArray(new CategorizationType[0]);
	}

	public Categorization[] categorizationReadRootCategorizations(AuthToken authToken, CategorizationType type)
			throws OpenAPIException {
		user(authToken);
		return categorizations.values().stream()
				.filter(c -> c.getTypeID() == type.getID() && !parents.containsKey(c.getID()))
				.toArray(Categorization[]::new);
	}

	public Categorization[] categorizationReadChildCategorizations(AuthToken authToken, Categorization parent)
			throws OpenAPIException {
		user(authToken);
		return categorizations.values().stream()
				.filter(c -> Objects.equals(parents.get(c.getID()), parent.getID()))
				.toArray(Categorization[]::new);
	}

	public AssetSummary[] assetQuerySummary(AuthToken authToken, AssetCriteria criteria) throws OpenAPIException {
		user(authToken);
		List<AssetSummary> found = new ArrayList<>();
		for (Asset asset : assets.values()) {
			boolean matches = true;
			for (SearchTerm term : criteria.getSearchTerms()) {
				matches = matches(values(asset, term.getKey()), term) && matches;
			}
			if (matches) {
				found.add(summary(asset));
			}
		}
		return found.toArray(new AssetSummary[0]);
	}

	public AssetSummary[] assetQueryByCMF(AuthToken authToken, String context, String name, String type,
			String query) throws OpenAPIException {
		user(authToken);
		String expression = isEmpty(query) ? context : context + "[" + query + "]";
		List<AssetSummary> found = new ArrayList<>();
		for (Asset asset : assets.values()) {
			boolean matches = false;
			for (MetadataEntry entry : metadata.get(asset.getID())) {
				matches = matches || (isEmpty(name) || name.equals(entry.name())) && (isEmpty(type) || type.equals(entry.type()))
						&& !select(entry.data(), expression).isEmpty();
			}
			if (matches) {
				found.add(summary(asset));
			}
		}
		return found.toArray(new AssetSummary[0]);
	}

	public Asset assetRead(AuthToken authToken, long assetID) throws OpenAPIException {
		user(authToken);
		Asset asset = asset(assetID);
		List<RelationshipType> types = new ArrayList<>();
		for (RelationshipType type : relationshipTypes.values()) {
			long[] sources = relationships.stream().filter(r -> r.type() == type.getID() && r.target() == assetID)
					.mapToLong(Relationship::source).toArray();
			long[] targets = relationships.stream().filter(r -> r.type() == type.getID() && r.source() == assetID)
					.mapToLong(Relationship::target).toArray();
			if (sources.length + targets.length > 0) {
				types.add(new RelationshipType(type.getID(), type.getName(), type.getDisplayPrimary(),
						type.getDisplaySecondary(), type.getDirection(), sources, targets));
			}
		}
		asset.setRelationshipTypes(types.toArray(new RelationshipType[0]));
		asset.setSubscribers(users.values().stream()
				.filter(u -> subscriptions.getOrDefault(u.getID(), Set.of()).contains(assetID))
				.toArray(RegistryUser[]::new));
		return asset;
	}

	public String assetReadMetadataEntry(AuthToken authToken, long assetID, String entryName)
			throws OpenAPIException {
		user(authToken);
		asset(assetID);
		return metadata.get(assetID).stream().filter(entry -> entry.name().equals(entryName))
				.map(MetadataEntry::data).findFirst().orElse(null);
	}

	public ProjectAsset[] assetReadProjectAssets(AuthToken authToken, long assetID) throws OpenAPIException {
		user(authToken);
		asset(assetID);
		return usage.stream().filter(use -> use.getAssetID() == assetID).toArray(ProjectAsset[]::new);
	}

	public Asset assetCreate(AuthToken authToken, String name, String version, long assetTypeID)
			throws OpenAPIException {
		RegistryUser user = user(authToken);
		if (!assetTypes.containsKey(assetTypeID)) {
			throw fault(ERR_NOT_FOUND, "Asset type " + assetTypeID + " does not exist", "asset type", assetTypeID);
		}
		for (Asset asset : assets.values()) {
			if (asset.getName().equals(name) && asset.getVersion().equals(version)) {
				throw fault(ERR_DUPLICATE, "Asset " + name + " " + version + " exists", name, version);
			}
		}
		Asset asset = new Asset(nextID++, UUID.randomUUID().toString().toUpperCase(), name, version, assetTypeID);
		asset.setCreated(user, Calendar.getInstance());
		asset.setUpdatedDate(Calendar.getInstance());
		assets.put(asset.getID(), asset);
		metadata.put(asset.getID(), new ArrayList<>());
		return asset;
	}

	public Asset assetUpdate(AuthToken authToken, Asset asset) throws OpenAPIException {
		user(authToken);
		Asset stored = asset(asset.getID());
		stored.setDescription(asset.getDescription());
		stored.setKeywords(asset.getKeywords());
		stored.setProducingProjectsIDs(asset.getProducingProjectsIDs());
		stored.setCustomData(asset.getCustomData());
		stored.setUpdatedDate(Calendar.getInstance());
		return stored;
	}

	public Asset assetSubmit(AuthToken authToken, long assetID) throws OpenAPIException {
		RegistryUser user = user(authToken);
		Asset asset = asset(assetID);
		asset.setRegistrationStatus(Asset.REGISTRATION_STATUS_PENDING_REVIEW);
		asset.setSubmitted(user, Calendar.getInstance());
		return asset;
	}

	public void subscriptionCreate(AuthToken authToken, long[] assetIDs) throws OpenAPIException {
		RegistryUser user = user(authToken);
		for (long assetID : assetIDs) {
			asset(assetID);
			subscriptions.computeIfAbsent(user.getID(), id -> new HashSet<>()).add(assetID);
		}
	}

	public void subscriptionDelete(AuthToken authToken, long[] assetIDs) throws OpenAPIException {
		RegistryUser user = user(authToken);
		for (long assetID : assetIDs) {
			subscriptions.getOrDefault(user.getID(), new HashSet<>()).remove(assetID);
		}
	}

	public long[] subscriptionReadSubscribedAssets(AuthToken authToken) throws OpenAPIException {
		RegistryUser user = user(authToken);
		return subscriptions.getOrDefault(user.getID(), Set.of()).stream().mapToLong(Long::longValue).sorted().toArray();
	}

	public Project projectRead(AuthToken authToken, long projectID) throws OpenAPIException {
		user(authToken);
		Project project = projects.get(projectID);
		if (project == null) {
			throw fault(ERR_NOT_FOUND, "Project " + projectID + " does not exist", "project", projectID);
		}
		return project;
	}

	public Project[] projectReadUserProjects(AuthToken authToken) throws OpenAPIException {
		RegistryUser user = user(authToken);
		return projects.values().stream().filter(p -> members.get(p.getID()).contains(user.getID()))
				.toArray(Project[]::new);
	}

	public ProjectAsset[] projectAssetsCreate(AuthToken authToken, long projectID, long[] assetIDs)
			throws OpenAPIException {
		projectRead(authToken, projectID);
		List<ProjectAsset> created = new ArrayList<>();
		for (long assetID : assetIDs) {
			asset(assetID);
			if (usage.stream().noneMatch(use -> use.getProjectID() == projectID && use.getAssetID() == assetID)) {
				created.add(new ProjectAsset(projectID, assetID));
			}
		}
		usage.addAll(created);
		return created.toArray(new ProjectAsset[0]);
	}

	public ArtifactStore[] artifactStoreQuery(AuthToken authToken) throws OpenAPIException {
		user(authToken);
		return artifactStores.toArray(new ArtifactStore[0]);
	}

	public void sfidRegisterExtractionBySFIDCandidatesLite(AuthToken authToken, long assetID,
			SFIDCandidate[] candidates) throws OpenAPIException {
		user(authToken);
		Asset asset = asset(assetID);
		List<SFIDInfo> infos = new ArrayList<>(Arrays.asList(asset.getSFIDInfos()));
		for (SFIDCandidate candidate : candidates) {
			infos.add(new SFIDInfo(candidate.getSFID()));
		}
		asset.setSFIDInfos(infos.toArray(new SFIDInfo[0]));
	}

	/**
	 * @return the content of a file stored in the repository
	 */
	public byte[] fileContent(String token, long fileID) throws OpenAPIException {
		user(new AuthToken(token));
		byte[] content = fileContents.get(fileID);
		if (content == null) {
			throw fault(ERR_NOT_FOUND, "File " + fileID + " is not stored", "file", fileID);
		}
		return content;
	}

	/**
	 * @return a zip of the files of the asset that are stored in the repository
	 */
	public byte[] bundle(String token, long assetID) throws OpenAPIException {
		user(new AuthToken(token));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (FileInfo file : asset(assetID).getFiles()) {
				byte[] content = fileContents.get(file.getID());
				if (content != null) {
					zip.putNextEntry(new ZipEntry(file.getName()));
					zip.write(content);
					zip.closeEntry();
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return bytes.toByteArray();
	}

	private RegistryUser user(AuthToken authToken) throws OpenAPIException {
		RegistryUser user = authToken == null ? null : tokens.get(authToken.getToken());
		if (user == null) {
			throw fault(ERR_TOKEN, "The authentication token is not valid");
		}
		return user;
	}

	private RegistryUser userByID(long id) {
		return users.values().stream().filter(u -> u.getID() == id).findFirst().orElseThrow();
	}

	private Asset asset(long assetID) throws OpenAPIException {
		Asset asset = assets.get(assetID);
		if (asset == null) {
			throw fault(ERR_NOT_FOUND, "Asset " + assetID + " does not exist", "asset", assetID);
		}
		return asset;
	}

	private static AssetSummary summary(Asset asset) {
		return new AssetSummary(asset.getID(), asset.getUUID(), asset.getName(), asset.getVersion(), asset.getTypeID());
	}

	/**
	 * @return the values of the asset that a search key names
	 */
	private List<String> values(Asset asset, String key) throws OpenAPIException {
		switch (key) {
		case "id": return List.of(String.valueOf(asset.getID()));
		case "/asset/mandatory-data/uuid": return List.of(asset.getUUID());
		case "/asset/mandatory-data/name": return List.of(asset.getName());
		case "/asset/mandatory-data/version": return List.of(asset.getVersion());
		case "/asset/mandatory-data/description": return List.of(Objects.toString(asset.getDescription(), ""));
		case "/asset/mandatory-data/keywords/keyword": return Arrays.asList(asset.getKeywords());
		case "assettypeid": return List.of(String.valueOf(asset.getTypeID()));
		case "status": return List.of(String.valueOf(asset.getActiveStatus()));
		case "registrationstatus": return List.of(String.valueOf(asset.getRegistrationStatus()));
		case "createdbyid": return List.of(String.valueOf(asset.getCreatedByID()));
		case "submittedbyid": return List.of(String.valueOf(asset.getSubmittedByID()));
		case "createddate": return List.of(new SimpleDateFormat(DATE_FORMAT).format(asset.getCreatedDate().getTime()));
		case "updateddate": return List.of(new SimpleDateFormat(DATE_FORMAT).format(asset.getUpdatedDate().getTime()));
		case "general":
			List<String> text = new ArrayList<>(List.of(asset.getName(), Objects.toString(asset.getDescription(), "")));
			text.addAll(Arrays.asList(asset.getKeywords()));
			return text;
		case "/asset/mandatory-data/producing-projects/project":
			List<String> names = new ArrayList<>();
			for (long id : asset.getProducingProjectsIDs()) {
				names.add(projects.get(id).getName());
			}
			return names;
		}
		List<String> values = new ArrayList<>();
		if (key.startsWith("categorization.")) {
			String typeID = key.substring("categorization.".length());
			for (Categorization c : asset.getCategorizations()) {
				if (typeID.isEmpty() || typeID.equals(String.valueOf(c.getTypeID()))) {
					values.add(String.valueOf(c.getID()));
					values.add(c.getRecursiveName());
				}
			}
			return values;
		}
		int path = key.indexOf('/');
		if (key.startsWith("metadata.") && path > 0) {
			for (MetadataEntry entry : metadata.get(asset.getID())) {
				if (entry.type().equals(key.substring("metadata.".length(), path))) {
					values.addAll(select(entry.data(), key.substring(path)));
				}
			}
			return values;
		}
		throw fault(ERR_SEARCH, "Unknown search key " + key, key);
	}

	/**
	 * @return whether the term holds for the values: for NEQ, none of them may equal its value;
	 *         for the other operators, one of them must compare as the operator asks
	 */
	private static boolean matches(List<String> values, SearchTerm term) throws OpenAPIException {
		String value = term.getValue();
		if (term.getOperator().equals("like")) {
			Pattern pattern = Pattern.compile(Pattern.quote(value).replaceAll("[*%]", "\\\\E.*\\\\Q"),
					Pattern.CASE_INSENSITIVE);
			return values.stream().anyMatch(v -> pattern.matcher(v).matches());
		}
		if (term.getOperator().equals("neq")) {
			return values.stream().noneMatch(v -> compare(v, value, term.getValueType()) == 0);
		}
		IntPredicate test;
		switch (term.getOperator()) {
		case "eq": test = c -> c == 0; break;
		case "lt": test = c -> c < 0; break;
		case "lte": test = c -> c <= 0; break;
		case "gt": test = c -> c > 0; break;
		case "gte": test = c -> c >= 0; break;
		default: throw fault(ERR_SEARCH, "Unknown search operator " + term.getOperator(), term.getOperator());
		}
		return values.stream().anyMatch(v -> test.test(compare(v, value, term.getValueType())));
	}

	/**
	 * Compares numbers as numbers where the term's type is a number type, all else (dates
	 * in the form yyyy-mm-dd among them) as text.
	 */
	private static int compare(String value, String termValue, String type) {
		if ("long".equals(type) || "int".equals(type)) {
			try {
				return Long.compare(Long.parseLong(value), Long.parseLong(termValue.trim()));
			} catch (NumberFormatException e) {
				// not both numbers: compared as text
			}
		}
		return value.compareTo(termValue);
	}

	/**
	 * @return the text of each node that the XPath expression selects in the XML data
	 */
	private static List<String> select(String xml, String expression) throws OpenAPIException {
		List<String> texts = new ArrayList<>();
		try {
			NodeList nodes = (NodeList) XPathFactory.newInstance().newXPath().evaluate(expression,
					DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))),
					XPathConstants.NODESET);
			for (int i = 0; i < nodes.getLength(); i++) {
				texts.add(nodes.item(i).getTextContent().trim());
			}
		} catch (Exception e) {
			throw fault(ERR_SEARCH, "Cannot evaluate " + expression + ": " + e, expression);
		}
		return texts;
	}

	private static OpenAPIException fault(int code, String message, Object... args) {
		return new OpenAPIException(Arrays.stream(args).map(String::valueOf).toArray(String[]::new), code, message, "",
				"");
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	private static List<Element> children(Element parent, String name) {
		List<Element> children = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(name)) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static List<String> texts(Element parent, String name) {
		return children(parent, name).stream().map(e -> e.getTextContent().trim()).toList();
	}

	private static long id(Element e) {
		return Long.parseLong(e.getAttribute("id"));
	}

	private static boolean flag(Element e, String attribute) {
		return Boolean.parseBoolean(e.getAttribute(attribute));
	}

	private static List<Long> ids(String list) {
		return Arrays.stream(list.trim().split("\\s+")).filter(s -> !s.isEmpty()).map(Long::valueOf).toList();
	}

	private static Calendar calendar(String date) throws Exception {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new SimpleDateFormat(DATE_FORMAT).parse(date));
		return calendar;
	}
}
