/*
 * Provides the app's single SQLite access layer for posts and categories, favourites, shop basket,
 * openings, photos, visuals, services, fares, vehicles, orders, chauffeur bookings and refresh
 * markers. The schema is not built in onCreate. The constructor opens the database, and its create
 * and upgrade callbacks only raise flags. openDatabase then replaces the file with a copy of the
 * bundled asset when either flag is set. Queries and writes go through the shared database field,
 * so beginTransaction, setTransactionSuccessful and endTransaction bracket a batch of insert and
 * delete calls. Posts and categories carry both a local _id row id and a server ZID, and the
 * lookup methods translate between the two before links are written or removed.
 */
package com.jaltarel.boutique;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Html;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tables come from the bundled asset rather than from SQL in onCreate, so openDatabase must
 * run once after construction before the tables can be assumed to exist on a fresh install or
 * after an upgrade.
 */
public class VtcDatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Holds the target file path written by copyDatabaseFromAssets. It is static, so every
	 * instance shares it, and it stays null until openDatabase sets it.
	 */
	private static String databasePath;
	/**
	 * Serves as the database name for SQLiteOpenHelper and deleteDatabase, and also as the asset
	 * file name that copyDatabaseFromAssets opens, so the copied file replaces the database of the
	 * same name.
	 */
	private static final String databaseName = "Vtc";
	/**
	 * Gives access to assets, to string resources (period words, slugs, language) and to
	 * deleteDatabase.
	 */
	private final Context context;
	/**
	 * This is the handle every query and write uses. The constructor sets it first, and
	 * beginTransaction and openDatabase replace it with whatever getWritableDatabase returns.
	 */
	private SQLiteDatabase database;
	/**
	 * onCreate sets this when SQLite found no existing database. openDatabase reads it to decide
	 * whether to copy the asset.
	 */
	private boolean created = false;
	/**
	 * onUpgrade sets this when the stored version is below 4. It makes openDatabase delete the
	 * file and copy the asset again.
	 */
	private boolean upgraded = false;

	/**
	 * Version 4 is the schema version. Calling getWritableDatabase here is what triggers onCreate
	 * or onUpgrade, so the created and upgraded flags are already set by the time openDatabase
	 * reads them.
	 */
	public VtcDatabaseHelper(Context context) {
		super(context, databaseName, null, 4);
		this.context = context;
		this.database = this.getWritableDatabase();
	}

	/**
	 * Removes a post by its local row id, together with the rows that point at it: category links,
	 * openings, visuals, comments, day-time links and their ranges, gallery photos, flat fares,
	 * hourly packages and offered services. Favourite and basket rows are not touched here. Each
	 * delete is a separate statement, so all-or-nothing behaviour comes only from an enclosing
	 * beginTransaction/setTransactionSuccessful/endTransaction.
	 */
	private void deletePost(int PostID) {

		// One bound argument, the post row id as text, serves every delete keyed on the post.
		String[] args = new String[1];
		args[0] = String.valueOf(PostID);

		// delete post
		database.delete("ZPOST", "_id = ?", args);
		// delete post-category correspondance
		database.delete("ZCATEGORYPOST", "zrefpost = ?", args);
		// delete opening records
		database.delete("ZOUVERTURE", "zrefpostouverture = ?", args);
		// delete visuel
		database.delete("ZVISUELPOST", "zillustrepost = ?", args);
		// delete commentaire
		database.delete("ZCOMMENTSPOST", "zcommentepost = ?", args);

		// delete period record
		Cursor cursor = database.query(true, "ZDAYTIMEPOST",
				new String[] { "_id", "ZREFDAYTIME" }, "ZREFPOSTDAYTIME="
						+ PostID, null, null, null, null, null);

		// Range rows can only be found through the ZDAYTIMEPOST links, so they are deleted here,
		// before those links are removed further down. Swapping the order would leave the ranges
		// unreachable.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				String[] args2 = new String[1];
				args2[0] = String.valueOf(cursor.getInt(cursor
						.getColumnIndex("ZREFDAYTIME")));

				// Each link's ZREFDAYTIME is the _id of one ZDAYTIMERANGE row, and that row is
				// removed by id.
				database.delete("ZDAYTIMERANGE", "_id = ?", args2);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// The links are removed only after the loop above has read their range ids.
		database.delete("ZDAYTIMEPOST", "zrefpostdaytime = ?", args);
		// delete photogalerie
		database.delete("ZPHOTOGALERIE", "zrefpostpourphoto = ?", args);
		// delete tariforfait
		database.delete("ZTARIFFORFAIT", "ZESTUNTARIFFORFAITDE = ?", args);
		// delete tarifmad
		database.delete("ZTARIFMAD", "ZESTUNTARIFMADDE = ?", args);
		// delete proposeservice
		database.delete("Z_14PROPOSESERVICE", "Z_14ESTPROPOSEPAR = ?", args);
	}

	/**
	 * Deletes one category by local row id and returns true when a row was removed. Its
	 * ZCATEGORYPOST links are left in place.
	 */
	private boolean deleteCategory(int CategoryID) {
		String[] args = new String[1];
		args[0] = String.valueOf(CategoryID);
		return (database.delete("ZCATEGORY", "_id=?", args) > 0);
	}

	/**
	 * Returns true when any favourite row references this post row id, whatever category it was
	 * saved under. removeProductPosts uses it to keep favourite products.
	 */
	private boolean isPostFavorite(int PostID) {
		boolean PostIsFavorite = false;
		Cursor cursor = database.rawQuery(
				"select _id FROM ZCATEGORYPOSTFAVORITE WHERE zrefPostfavorite=?",
				new String[] { String.valueOf(PostID) });

		if (cursor.getCount() > 0) {
			PostIsFavorite = true;
		}
		cursor.close();
		return PostIsFavorite;
	}

	/**
	 * Returns the ZTYPE of a post linked to this category row. It returns an empty string when the
	 * category has no linked posts. Only the first row of the DISTINCT result is read.
	 */
	private String getCategoryType(int CategoryID) {
		// recherche si il existe un post type post de la catégorie en cours

		String CategoryType = new String();
		String selectCategoryQuery = "select DISTINCT d.ZTYPE FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE a.zrefCategory=?";
		Cursor cursor = database.rawQuery(selectCategoryQuery,
				new String[] { String.valueOf(CategoryID) });

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			CategoryType = cursor.getString(cursor.getColumnIndex("ZTYPE"));
		}

		cursor.close();
		return CategoryType;
	}

	/**
	 * Returns true when any favourite row was saved under this category row id.
	 * removeUnusedCategories never deletes such categories.
	 */
	private boolean isCategoryFavorite(int categoryId) {
		boolean categoryIsFavorite = false;
		Cursor cursor = database
				.rawQuery(
						"select _id FROM ZCATEGORYPOSTFAVORITE WHERE zrefCategoryfavorite=?",
						new String[] { String.valueOf(categoryId) });

		if (cursor.getCount() > 0) {
			categoryIsFavorite = true;
		}
		cursor.close();
		return categoryIsFavorite;
	}

	/**
	 * Overwrites the file at databasePath with the bundled asset that has the database's name.
	 * databasePath must already be set by openDatabase. A read or write failure surfaces as
	 * IOException, which openDatabase turns into an Error.
	 */
	private void copyDatabaseFromAssets() throws IOException {
		// Open your local db as the input stream
		InputStream myInput = context.getAssets().open(databaseName);

		// Path to the just created empty db
		String outFileName = databasePath;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		// read returns -1 at end of stream, so the loop stops there. Each pass copies up to 1024
		// bytes, and only the count actually read is written.
		int length;
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

		// Stamps version 4, the same version passed to the constructor, on the open handle.
		database.setVersion(4);
		this.getWritableDatabase().close();
	}

	/**
	 * Delegates to getDayEndTime with the post row id. formatPeriod uses it when a post has no end
	 * date.
	 */
	private String getEndTimeText(int PostID) {

		return getDayEndTime(PostID);
	}

	/**
	 * Removes every favourite row for this post row id, across all categories.
	 */
	private void deleteFavorite(int PostID) {
		String[] args = new String[1];
		args[0] = String.valueOf(PostID);

		database.delete("ZCATEGORYPOSTFAVORITE", "zrefpostfavorite = ?", args);
	}

	/**
	 * Maps a server post id (ZID) to the local _id, or returns -1 when absent. getInt(0) reads _id
	 * because it is the first requested column. If several rows share a ZID, the first one
	 * returned is used.
	 */
	private int findPostRowId(int PostID) {
		int RowID = -1;
		Cursor cursor = database.query(true, "ZPOST", new String[] { "_id",
				"ZID" }, "ZID=" + PostID, null, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			RowID = cursor.getInt(0);
		}
		cursor.close();
		return RowID;
	}

	/**
	 * Drops every basket line of this post row id, whatever the category, quantity or options.
	 */
	private void deleteShopBasketItem(int PostID) {
		String[] args = new String[1];
		args[0] = String.valueOf(PostID);

		database.delete("ZCATEGORYPOSTSHOPBASKET", "zrefpostshopbasket = ?",
				args);
	}

	/**
	 * Maps a category ZID to its local _id, or returns -1 when no row has that ZID.
	 */
	public int findCategoryRowId(int CategoryID) {
		int RowID = -1;

		Cursor cursor = database.query(true, "ZCATEGORY", new String[] { "_id",
				"ZID" }, "ZID=" + CategoryID, null, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			RowID = cursor.getInt(cursor.getColumnIndex("_id"));
		}
		cursor.close();
		return RowID;
	}

	/**
	 * Overwrites the category row chosen by category.getRowId() and returns the number of rows
	 * changed, 0 when that row id does not exist. ZREFCATEGORYPARENT is blanked, so
	 * linkParentCategories has to run again to restore parent links. ZLANGUAGE is not written and
	 * keeps its stored value, unlike in insertCategory.
	 */
	public int updateCategory(Category category) {

		ContentValues newCat = new ContentValues();

		newCat.put("ZID", category.getId());
		newCat.put("ZPARENT", category.getParentId());
		newCat.put("ZPOST_COUNT", category.getPostCount());
		newCat.put("ZREFCATEGORYPARENT", "");
		newCat.put("ZCOULEURSECTION", category.getCouleurSection());
		newCat.put("ZDESCAT", category.getDescription());
		newCat.put("ZIMAGEURL", category.getImageUrl());
		newCat.put("ZSLUG", category.getSlug());
		newCat.put("ZTITLE", category.getTitle());
		newCat.put("ZNO_PAGE_COURANTE", category.getNoPageCourante());
		newCat.put("ZNB_PAGES", category.getNbPages());

		String[] argsCat = new String[1];
		argsCat[0] = String.valueOf(category.getRowId());
		return database.update("ZCATEGORY", newCat, "_id = ?", argsCat);
	}

	/**
	 * Inserts one comment row linked through ZCOMMENTEPOST to comment.getPostId(), which
	 * deletePost matches against the post row id. Returns the new row id narrowed to int, or -1
	 * when the insert fails.
	 */
	public int insertComment(PostComment comment) {

		long result = 0;

		ContentValues newCom = new ContentValues();

		newCom.put("ZID", comment.getId());
		newCom.put("ZPARENT", comment.getParent());
		newCom.put("ZNAME", comment.getName());
		newCom.put("ZDATE", comment.getDate());
		newCom.put("ZCONTENT", comment.getContent());
		newCom.put("ZURL", comment.getUrl());
		newCom.put("ZAUTHOR_ID", comment.getAuthorId());
		newCom.put("ZAUTHOR_SLUG", comment.getAuthorSlug());
		newCom.put("ZAUTHOR_NAME", comment.getAuthorName());
		newCom.put("ZAUTHOR_FIRST_NAME", comment.getAuthorFirstName());
		newCom.put("ZAUTHOR_LAST_NAME", comment.getAuthorLastName());
		newCom.put("ZAUTHOR_NICKNAME", comment.getAuthorNickname());
		newCom.put("ZAUTHOR_URL", comment.getAuthorUrl());
		newCom.put("ZAUTHOR_DESCRIPTION", comment.getAuthorDescription());
		newCom.put("ZCOMMENTEPOST", comment.getPostId());

		result = database.insert("ZCOMMENTSPOST", null, newCom);
		return (int) result;

	}

	/**
	 * Adds a link row from a post (ZREFPOSTDAYTIME) to a day-time range (ZREFDAYTIME). deletePost,
	 * getDayEndTime and getDayTimePosts read this pair back.
	 */
	public int insertDayTimePost(DayTimePost dayTimePost) {

		long result = 0;

		ContentValues newDayTimePost = new ContentValues();

		newDayTimePost.put("ZREFDAYTIME", dayTimePost.getRefDayTime());
		newDayTimePost.put("ZREFPOSTDAYTIME", dayTimePost.getRefPostDayTime());

		result = database.insert("ZDAYTIMEPOST", null, newDayTimePost);
		return (int) result;

	}

	/**
	 * Inserts a range without checking for an equal one already stored. findDayTimeRange looks one
	 * up by day label, start and end when reuse is wanted. Returns the new row id, or -1 on
	 * failure.
	 */
	public int insertDayTimeRange(DayTimeRange dayTimeRange) {

		long result = 0;

		ContentValues newDayTimeRange = new ContentValues();

		newDayTimeRange.put("ZDURATION", dayTimeRange.getDuration());
		newDayTimeRange.put("ZDAYLABEL", dayTimeRange.getDayLabel());
		newDayTimeRange.put("ZDAYTIMETYPE", dayTimeRange.getType());
		newDayTimeRange.put("ZENDTIME", dayTimeRange.getEndTime());
		newDayTimeRange.put("ZSTARTTIME", dayTimeRange.getStartTime());

		result = database.insert("ZDAYTIMERANGE", null, newDayTimeRange);
		return (int) result;

	}

	/**
	 * Deletes one order by row id. Instead of a count, it returns a string resource id for the
	 * message to show: AlertMess75_1 when a row was removed, AlertMess75 when none matched.
	 */
	public int deleteOrder(Order order) {
		long result;
		int deleteOK;
		int MessageRetour;
		String[] argsOrder = new String[1];
		argsOrder[0] = String.valueOf(order.getRowId());
		result = database.delete("ZORDERS", "_id=?", argsOrder);
		deleteOK = result > 0 ? 1 : 0;
		if (deleteOK == 1) {
			MessageRetour = R.string.AlertMess75_1;
		} else {
			MessageRetour = R.string.AlertMess75;
		}
		return MessageRetour;

	}

	/**
	 * An id of -1 marks a new opening: the result is then the new row id, or -1 on failure. Any
	 * other id updates that row, and the result is the count of rows changed. In that case callers
	 * cannot read a row id from the return value.
	 */
	public int saveOpening(Opening opening) {

		long result = 0;

		ContentValues newOpening = new ContentValues();

		newOpening.put("ZOUVERT_MIDI", opening.getLunchOpen());
		newOpening.put("ZOUVERT_SOIR", opening.getEveningOpen());
		newOpening.put("ZREFPOSTOUVERTURE", opening.getPostRowId());
		newOpening.put("ZDAYLABEL", opening.getDayLabel());
		newOpening.put("ZDEBUT", opening.getLunchStart());
		newOpening.put("ZDUREE_SERVICE_MIDI", opening.getLunchLength());
		newOpening.put("ZDUREE_SERVICE_SOIR", opening.getEveningLength());
		newOpening.put("ZFIN", opening.getEveningStart());

		if (opening.getId() != -1) {
			String[] id;
			id = new String[1];
			id[0] = String.valueOf(opening.getId());
			result = database.update("ZOUVERTURE", newOpening, "_id = ?", id);
		} else {
			result = database.insert("ZOUVERTURE", null, newOpening);
		}

		return (int) result;

	}

	/**
	 * Adds a gallery photo to the post row held in ZREFPOSTPOURPHOTO. ZORDREPHOTO sets the order
	 * in which getPhotoUrls returns the large URLs. countPhotos and deletePhotosByType find photos
	 * through the same link.
	 */
	public int insertPhoto(GalleryPhoto photo) {

		long result = 0;

		ContentValues newPhoto = new ContentValues();

		newPhoto.put("ZID", photo.getId());
		newPhoto.put("ZORDREPHOTO", photo.getOrder());
		newPhoto.put("ZREFPOSTPOURPHOTO", photo.getPostRowId());
		newPhoto.put("ZHEIGHTLARGE", photo.getHeight());
		newPhoto.put("ZWIDTHLARGE", photo.getWidth());
		newPhoto.put("ZCAPTION", photo.getCaption());
		newPhoto.put("ZURLLARGE", photo.getUrl());
		newPhoto.put("ZURLSMALL", photo.getMediumUrl());
		newPhoto.put("ZURLTHUMB", photo.getThumbnailUrl());

		result = database.insert("ZPHOTOGALERIE", null, newPhoto);
		return (int) result;

	}

	/**
	 * Upserts by server id. findPostById(post.getPostId()) looks for a row with the same ZID. When
	 * one exists, every listed column of that row is overwritten and the count of changed rows is
	 * returned. Otherwise a new row is inserted and its row id is returned. Both results share one
	 * int, so 1 can mean one updated row or new row id 1.
	 */
	public int savePost(Post post) {

		long result = 0;
		ContentValues newPost = new ContentValues();

		newPost.put("ZCOMMENT_COUNT", post.getCommentCount());
		newPost.put("ZID", post.getPostId());
		newPost.put("ZINSCRIPTION", post.getInscription());
		newPost.put("ZNOUVEAU", post.getNouveau());
		newPost.put("ZPANIERPOSSIBLE", post.getPanierPossible());
		newPost.put("ZDATE", post.getDate());
		newPost.put("ZDEBUT", post.getStartDate());
		newPost.put("ZDUREE_SERVICE_MIDI", post.getServiceDureeMidi());
		newPost.put("ZDUREE_SERVICE_SOIR", post.getServiceDureeSoir());
		newPost.put("ZFIN", post.getEndDate());
		newPost.put("ZINFO_LATI", post.getLatitude());
		newPost.put("ZINFO_LONGI", post.getLongitude());
		newPost.put("ZMODIFIED", post.getModified());
		newPost.put("ZRELACHE1", post.getExclusionDate1());
		newPost.put("ZRELACHE2", post.getExclusionDate2());
		newPost.put("ZRELACHE3", post.getExclusionDate3());
		newPost.put("ZRELACHE4", post.getExclusionDate4());
		newPost.put("ZRELACHE5", post.getExclusionDate5());
		newPost.put("ZRELACHEDEBUT", post.getRelacheDebut());
		newPost.put("ZRELACHEFIN", post.getRelacheFin());
		newPost.put("ZAUTHOR", post.getAuthor());
		newPost.put("ZCOMMENT_STATUS", post.getCommentStatus());
		newPost.put("ZCONTENT", post.getContent());
		newPost.put("ZEXCERPT", post.getExcerpt());
		newPost.put("ZINFO_ACCES", post.getAcces());
		newPost.put("ZINFO_ADRAPPLI", post.getAdrAppli2());
		newPost.put("ZINFO_ADRESSE", post.getAdresse());
		newPost.put("ZINFO_JOURHORAIRETEXT", post.getJourHoraireText());
		newPost.put("ZINFO_MAILCONTACT", post.getMailContact());
		newPost.put("ZINFO_MAILRESERV", post.getMailReserv());
		newPost.put("ZINFO_PAIEMENT", post.getPaiement());
		newPost.put("ZINFO_PRESENTATION", post.getDescription());
		newPost.put("ZINFO_TELCONTACT", post.getTelContact());
		newPost.put("ZINFO_TELRESERV", post.getTelReserv());
		newPost.put("ZSLUG", post.getSlug());
		newPost.put("ZSTATUS", post.getStatus());
		newPost.put("ZTHUMB_LARGE_URL", post.getImageUrl());
		newPost.put("ZTHUMBURL", post.getThumbnail());
		newPost.put("ZTITLE", post.getTitle());
		newPost.put("ZTITLE_PLAIN", post.getTitlePlain());
		newPost.put("ZTYPE", post.getType());
		newPost.put("ZURL", post.getUrl());
		newPost.put("ZINFO_DESCTARIF", post.getDescTarif());
		newPost.put("ZGEO_ONLY_FAVORI", post.getGeoOnlyFavori());
		newPost.put("ZGEO_WPSC_IS_DONATION", post.getDonation());
		newPost.put("ZGEO_CRFP_AVERAGE_RATING", post.getAverageRating());
		newPost.put("ZGEO_CRFP_TOTAL_RATINGS", post.getTotalRatings());
		newPost.put("ZGEO_WEIGHT", post.getWeight());
		newPost.put("ZGEO_WPSC_PRICE", post.getGeoWpscPrice());
		newPost.put("ZGEO_WPSC_SPECIAL_PRICE", post.getSpecialPrice());
		newPost.put("ZGEO_WPSC_STOCK", post.getStock());
		newPost.put("ZGEO_ADDI_EMAIL", post.getContactEmail());
		newPost.put("ZGEO_ADDI_FAX", post.getAddiFax());
		newPost.put("ZGEO_ADDI_MOBILE", post.getAddiMobile());
		newPost.put("ZGEO_ADDI_PHONE", post.getContactPhone());
		newPost.put("ZGEO_DISPLAY_WEIGHT_AS", post.getDisplayWeightAs());
		newPost.put("ZGEO_JOURHORAIRETEXT", post.getGeoJourHoraireText());
		newPost.put("ZGEO_WEIGHT_UNIT", post.getWeightUnit());
		newPost.put("ZGEO_WPSC_SKU", post.getSku());
		newPost.put("ZVEHICULEDRIVER", post.getVehiculeDriver());
		newPost.put("ZPRISEENCHARGE", post.getPriseEnCharge());
		newPost.put("ZPARENT", post.getParent());
		newPost.put("ZPRIXCOURSE", post.getPrice());
		newPost.put("ZDISTANCE", post.getDistance());
		newPost.put("ZDUREE", post.getDuree());
		newPost.put("ZDATEDEP", post.getDateDep());
		newPost.put("ZDATEARR", post.getDateArr());
		newPost.put("ZINFO_ACPTE_PERCENT", post.getDepositRate());
		newPost.put("ZINFO_INTERVALLERESA", post.getIntervalleResa());
		newPost.put("ZINFO_DELAILIVRAISON", post.getDelaiLivraison());
		newPost.put("ZINFO_NBJOURRESA", post.getNbJourResa());
		newPost.put("ZINFO_APPLIPAYERPARCARTE",
				post.getPayerParCarte());
		newPost.put("ZINFO_APPLIPAYERABORD", post.getPayerABord());
		newPost.put("ZINFO_RICHPUSH", post.getRichPush());
		newPost.put("ZLANGUAGE", post.getLanguage());
		newPost.put("ZDESCRIPTIONENGLISH", post.getDescriptionEnglish());
		newPost.put("ZINFO_MULTILANGUES", post.getMultiLangues());

		// The match is made on the server id, so the local row id carried by the Post object plays
		// no part in choosing the row.
		Post oldPost = findPostById(post.getPostId());

		// existing post -> UPDATE
		if (oldPost != null) {
			String strArgs[] = new String[1];
			// The update targets the stored row's _id found by the lookup, so it changes exactly
			// that post.
			strArgs[0] = String.valueOf(oldPost.getId());
			Log.d("Trace UPDATE", "NBJOURRESA="
					+ newPost.get("ZINFO_NBJOURRESA"));
			Log.d("Trace UPDATE", "TELCONTACT="
					+ newPost.get("ZINFO_TELCONTACT"));
			result = database.update("ZPOST", newPost, "_id = ?", strArgs);
		} else {
			result = database.insert("ZPOST", null, newPost);
			Log.d("INSERT POST", "PostID=" + result);
		}

		return (int) result;

	}

	/**
	 * Inserts a service without looking for an existing one; findPostService finds one by
	 * ZIDSERVICE and type. Returns the new row id or -1.
	 */
	public int insertPostService(PostService postService) {

		long result = 0;

		ContentValues newPostService = new ContentValues();

		newPostService.put("ZIDSERVICE", postService.getServiceId());
		newPostService.put("ZTYPESERVICE", postService.getTypeService());
		newPostService.put("ZICONURL", postService.getIconUrl());
		newPostService.put("ZTITRESERVICE", postService.getTitreService());

		result = database.insert("ZPOSTSERVICE", null, newPostService);

		return (int) result;

	}

	/**
	 * Links a post to a service. Z_14ESTPROPOSEPAR holds the post value that deletePost and
	 * getPostServices filter on. Z_15PROPOSESERVICE holds the ZPOSTSERVICE _id that
	 * getPostServices joins on.
	 */
	public int insertProposeService(PostServiceLink postServiceLink) {

		long result = 0;

		ContentValues proposeService = new ContentValues();

		proposeService.put("Z_14ESTPROPOSEPAR",
				postServiceLink.getPostId());
		proposeService.put("Z_15PROPOSESERVICE",
				postServiceLink.getServiceId());

		result = database.insert("Z_14PROPOSESERVICE", null, proposeService);
		return (int) result;

	}

	/**
	 * Maps the item's getters to columns as shown: getRank() supplies the post link ZILLUSTREPOST,
	 * and getSubtitle() supplies ZVISUEL_VIDEO. countVideos and getVisuels match that column
	 * against "V", and getVisuelHtml against "P".
	 */
	public int insertVisuel(VideoItem visuel) {

		long result = 0;

		ContentValues newVisuel = new ContentValues();

		newVisuel.put("ZORDREVISUEL", visuel.getId());
		newVisuel.put("ZILLUSTREPOST", visuel.getRank());
		newVisuel.put("ZVISUEL_DESC", visuel.getDate());
		newVisuel.put("ZVISUEL_TITRE", visuel.getTitle());
		newVisuel.put("ZVISUEL_URL", visuel.getUrl());
		newVisuel.put("ZVISUEL_VIDEO", visuel.getSubtitle());
		result = database.insert("ZVISUELPOST", null, newVisuel);
		return (int) result;

	}

	/**
	 * Inserts one booking and returns the new row id as long, or -1 on failure. getChauffeurResas
	 * later parses ZPRIXCOURSE as a number and ZACPTEMT as a number or a single space, so the
	 * stored text must follow that form.
	 */
	public long insertChauffeurResa(ChauffeurResa chauffeurResa) {

		long result = 0;

		ContentValues newResa = new ContentValues();

		newResa.put("ZPLANNINGID", chauffeurResa.getPlanningId());
		newResa.put("ZDATERESA", chauffeurResa.getDateResa());
		newResa.put("ZSTATUS", chauffeurResa.getStatus());
		newResa.put("ZLASTNAME", chauffeurResa.getLastName());
		newResa.put("ZFIRSTNAME", chauffeurResa.getFirstName());
		newResa.put("ZADDRESS", chauffeurResa.getAddress());
		newResa.put("ZZIPCODE", chauffeurResa.getZipCode());
		newResa.put("ZCITY", chauffeurResa.getCity());
		newResa.put("ZCOUNTRY", chauffeurResa.getCountry());
		newResa.put("ZEMAIL", chauffeurResa.getEmail());
		newResa.put("ZTELEPHONE", chauffeurResa.getTelephone());
		newResa.put("ZNUMCLIENT", chauffeurResa.getNumClient());
		newResa.put("ZVEHICULEID", chauffeurResa.getVehiculeId());
		newResa.put("ZVEHICULENAME", chauffeurResa.getVehiculeName());
		newResa.put("ZVEHICULEDRIVER", chauffeurResa.getVehiculeDriver());
		newResa.put("ZDATEDEPART", chauffeurResa.getDateDepart());
		newResa.put("ZDATEARRIVEE", chauffeurResa.getDateArrivee());
		newResa.put("ZORIGINELAT", chauffeurResa.getOrigineLat());
		newResa.put("ZORIGINELONG", chauffeurResa.getOrigineLong());
		newResa.put("ZDESTLAT", chauffeurResa.getDestLat());
		newResa.put("ZDESTLONG", chauffeurResa.getDestLong());
		newResa.put("ZDISTANCE", chauffeurResa.getDistance());
		newResa.put("ZNBPERS", chauffeurResa.getNbPers());
		newResa.put("ZUNITKMPRICE", chauffeurResa.getUnitKmPrice());
		newResa.put("ZPRIXCOURSE", chauffeurResa.getPrixCourse());
		newResa.put("ZCOUPONCODE", chauffeurResa.getCouponCode());
		newResa.put("ZCOUPONTYPE", chauffeurResa.getCouponType());
		newResa.put("ZCOUPONMONTANT", chauffeurResa.getCouponMontant());
		newResa.put("ZORIGINETEXT", chauffeurResa.getOrigineText());
		newResa.put("ZDESTTEXT", chauffeurResa.getDestText());
		newResa.put("ZPRISEENCHARGE", chauffeurResa.getPriseEnCharge());
		newResa.put("ZDUREE", chauffeurResa.getDuree());
		newResa.put("ZPAYONBOARD", chauffeurResa.getPayOnBoard());
		newResa.put("ZACPTEPERCENT", chauffeurResa.getAcptePercent());
		newResa.put("ZACPTEMT", chauffeurResa.getAcpteMt());
		newResa.put("ZANDROID", chauffeurResa.getAndroid());
		newResa.put("ZCOMMENTAIRE", chauffeurResa.getCommentaire());
		newResa.put("ZDATEFINVALIDITE", chauffeurResa.getDateFinValidite());
		newResa.put("ZDEVICETOKEN", chauffeurResa.getDeviceToken());
		newResa.put("ZLIBCAT", chauffeurResa.getLibCat());
		newResa.put("ZPURCHASELOGID", chauffeurResa.getPurchaseLogId());
		newResa.put("ZSLUCAT", chauffeurResa.getSlugCat());
		newResa.put("ZSTATUSPAIEMENT", chauffeurResa.getStatusPaiement());
		newResa.put("ZSTATUSVALIDATION", chauffeurResa.getStatusValidation());
		result = database.insert("ZCHAUFFEURRESA", null, newResa);
		return result;

	}

	/**
	 * The ZAUTORISEANNUL value stored here is what getVehiculeAuthorization reads back by
	 * ZVEHICULEID. deleteVehicules clears every row.
	 */
	public long insertVehicule(Vehicle vehicule) {

		long result = 0;

		ContentValues newVehicule = new ContentValues();

		newVehicule.put("ZVEHICULEID", vehicule.getVehiculeId());
		newVehicule.put("ZVEHICULENAME", vehicule.getVehiculeName());
		newVehicule.put("ZAUTORISEANNUL", vehicule.getAutoriseAnnul());
		newVehicule.put("ZAUTORISEINDISPO", vehicule.getAutoriseIndispo());

		result = database.insert("ZCHAUFFEURVEHICULE", null, newVehicule);
		return result;

	}

	/**
	 * Stores the refresh moment as whole seconds in text. getTime() is in milliseconds and integer
	 * division drops the rest, so 12,345 ms is stored as "12". Rows accumulate until
	 * deleteRefreshParam empties the table, and findRefreshParam reads only one.
	 */
	public long insertRefreshParam(RefreshParam refreshParam) {

		long result = 0;

		ContentValues newRefreshParam = new ContentValues();

		newRefreshParam.put("ZDATETIME_LAST_REFRESH",
				String.valueOf((refreshParam.getDateTimeLastRefresh()
						.getTime() / 1000)));
		newRefreshParam.put("ZLATDEP_PARAM", refreshParam.getLatDep());
		newRefreshParam.put("ZLONGDEP_PARAM", refreshParam.getLongDep());
		newRefreshParam.put("ZLATARR_PARAM", refreshParam.getLatArr());
		newRefreshParam.put("ZLONGARR_PARAM", refreshParam.getLongArr());
		newRefreshParam.put("ZSLUGCAT_TYPEVEHICULE_PARAM",
				refreshParam.getSlugCatTypeVehicule());
		newRefreshParam.put("ZLASTNAME_PARAM", refreshParam.getLastName());
		newRefreshParam.put("ZFIRSTNAME_PARAM", refreshParam.getFirstName());
		newRefreshParam.put("ZDATEDEP_PARAM", refreshParam.getDateDep());
		newRefreshParam.put("ZEMAIL_PARAM", refreshParam.getEmail());
		newRefreshParam.put("ZTEL_PARAM", refreshParam.getTel());
		newRefreshParam.put("ZNUMCLI_PARAM", refreshParam.getNumCli());
		newRefreshParam.put("ZADDRESS_PARAM", refreshParam.getAddress());
		newRefreshParam.put("ZZIPCODE_PARAM", refreshParam.getZipCode());
		newRefreshParam.put("ZCITY_PARAM", refreshParam.getCity());
		newRefreshParam.put("ZCOUNTRY_PARAM", refreshParam.getCountry());
		newRefreshParam.put("ZMOYEN_PAIEMENT_PARAM",
				refreshParam.getMoyenPaiement());
		newRefreshParam.put("ZTEXTDEP_PARAM", refreshParam.getTextDep());
		newRefreshParam.put("ZTEXTDEST_PARAM", refreshParam.getTextDest());
		newRefreshParam.put("ZNBPERSONNES_PARAM",
				refreshParam.getNbPersonnes());
		// Logs the departure latitude before the insert, whatever the insert's outcome.
		Log.d("INSERT REFRESH LAT", "=" + refreshParam.getLatDep());
		result = database.insert("ZREFRESHPARAM", null, newRefreshParam);
		return result;

	}

	/**
	 * Uses the same seconds-as-text encoding as insertRefreshParam. getLastRefresh reads the value
	 * back and converts it for display.
	 */
	public long insertRefreshDate(RefreshDate refreshDate) {

		long result = 0;

		ContentValues newRefreshDate = new ContentValues();

		newRefreshDate.put("ZDATETIME_LAST_REFRESH",
				String.valueOf((refreshDate.getDate().getTime() / 1000)));

		result = database.insert("ZREFRESHDATE", null, newRefreshDate);
		return result;

	}

	/**
	 * Adds one flat fare owned through ZESTUNTARIFFORFAITDE. getForfaits reads fares by that owner
	 * in ZORDREFORFAIT order, and deletePost removes them by post row id.
	 */
	public long insertForfait(FlatRateFare forfait) {

		long result = 0;

		ContentValues newForfait = new ContentValues();

		newForfait.put("ZORDREFORFAIT", forfait.getOrdre());
		newForfait.put("ZORIGINE", forfait.getOrigine());
		newForfait.put("ZDESTINATION", forfait.getDestination());
		newForfait.put("ZPRIX", forfait.getPrix());
		newForfait.put("ZESTUNTARIFFORFAITDE", forfait.getEstUnTarifForfaitDe());

		result = database.insert("ZTARIFFORFAIT", null, newForfait);
		return result;

	}

	/**
	 * Adds one hourly package owned through ZESTUNTARIFMADDE. getMads reads packages by that owner
	 * in ZORDREMAD order, and deletePost removes them by post row id.
	 */
	public long insertTarifMad(HourlyPackage tarifMad) {

		long result = 0;

		ContentValues newTarifMad = new ContentValues();

		newTarifMad.put("ZORDREMAD", tarifMad.getOrdre());
		newTarifMad.put("ZDESIGNMAD", tarifMad.getDesign());
		newTarifMad.put("ZDUREEMAD", tarifMad.getDuree());
		newTarifMad.put("ZPRIXMAD", tarifMad.getPrix());
		newTarifMad.put("ZESTUNTARIFMADDE", tarifMad.getEstUnTarifMadDe());

		result = database.insert("ZTARIFMAD", null, newTarifMad);
		return result;

	}

	/**
	 * Looks up a stored range by exact day label, start and end (title, subtitle and summary, in
	 * that order) and returns null when none matches. LIMIT 1 keeps one row when duplicates exist.
	 * A null argument becomes the text "null" through String.valueOf, so it only matches rows
	 * holding that text.
	 */
	public DayTimeRange findDayTimeRange(String title, String subtitle,
			String summary) {
		DayTimeRange dayTimeRange;
		Cursor cursor = database.query(true, "ZDAYTIMERANGE", new String[] {
				"_id", "ZDURATION", "ZDAYLABEL", "ZSTARTTIME", "ZENDTIME",
				"ZDAYTIMETYPE" }, "ZDAYLABEL=?"
				+ " AND ZSTARTTIME=? AND ZENDTIME=?", new String[] {
				String.valueOf(title), String.valueOf(subtitle),
				String.valueOf(summary) }, null,
				null, null, "1");

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// The DayTimeRange constructor takes the end time before the start time, the reverse
			// of the query's column list.
			dayTimeRange = new DayTimeRange(cursor.getInt(cursor
					.getColumnIndex("_id")), cursor.getFloat(cursor
					.getColumnIndex("ZDURATION")), cursor.getString(cursor
					.getColumnIndex("ZDAYLABEL")), cursor.getString(cursor
					.getColumnIndex("ZDAYTIMETYPE")), cursor.getString(cursor
					.getColumnIndex("ZENDTIME")), cursor.getString(cursor
					.getColumnIndex("ZSTARTTIME")));
		} else {
			dayTimeRange = null;
		}
		cursor.close();
		return dayTimeRange;

	}

	/**
	 * Finds a service by numeric id and type. ServiceId is written into the SQL text, while
	 * TypeService is bound, so a null type is matched as the text "null". Returns null when
	 * nothing matches, and the cursor is closed on both paths.
	 */
	public PostService findPostService(int ServiceId, String TypeService) {
		PostService postService;
		Cursor cursor = database.query(true, "ZPOSTSERVICE", new String[] {
				"_id", "ZIDSERVICE", "ZICONURL", "ZTITRESERVICE",
				"ZTYPESERVICE" },
				"ZIDSERVICE=" + ServiceId + " AND ZTYPESERVICE=?",
				new String[] { String.valueOf(TypeService) }, null, null,
				null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			postService = new PostService(cursor.getInt(cursor
					.getColumnIndex("_id")), cursor.getInt(cursor
					.getColumnIndex("ZIDSERVICE")), cursor.getString(cursor
					.getColumnIndex("ZICONURL")), cursor.getString(cursor
					.getColumnIndex("ZTITRESERVICE")), cursor.getString(cursor
					.getColumnIndex("ZTYPESERVICE")));
			cursor.close();
		} else {
			postService = null;
			cursor.close();
		}

		return postService;

	}

	/**
	 * Uses two parallel arrays: the index at which CategoryCode is found in CategoryCodeList picks
	 * the title at the same index. For example, codes {a, b, c} with titles {X, Y, Z} and code "b"
	 * stop at index 1 and give "Y". No match gives an empty string. CategoryTitle must be at least
	 * as long as the matched index.
	 */
	public String lookupCategoryTitle(String CategoryCode,
			String[] CategoryTitle, String[] CategoryCodeList) {
		int CatCodePos;
		String CategoryTitleOut = "";
		CatCodePos = 0;

		for (String CatCode : CategoryCodeList) {
			if (CategoryCode.equals(CatCode)) {
				CategoryTitleOut = CategoryTitle[CatCodePos];
				break;
			}
			CatCodePos++;
		}
		return CategoryTitleOut;
	}

	/**
	 * Builds display text for a period from optional start and end dates in the default locale,
	 * joining them with resource words. Same day: "ArticleLe start" then " ArticleA end-time".
	 * Different days: "ArticleFrom start ArticleTo end". Start only: "ArticleAPartir start
	 * ArticleA " followed by getEndTimeText. End only: "ArticleJusqua end". Neither: the end-time
	 * text alone, or " " when that is empty.
	 */
	public String formatPeriod(Date DateDebutPost, Date DateFinPost, int PostID) {
		String AffichagePeriode = new String();
		String Periode;
		Calendar CalDateDebutPOstJ00HMS = null;
		Calendar CalDateFinPOstJ00HMS = null;

		// Three formats are used: full date with short time, full date alone, and short time
		// alone.
		DateFormat mSDFDate = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.SHORT, Locale.getDefault());
		DateFormat mSDFDateOnly = DateFormat.getDateInstance(DateFormat.FULL,
				Locale.getDefault());
		DateFormat mSDFTimeOnly = DateFormat.getTimeInstance(DateFormat.SHORT,
				Locale.getDefault());

		// Date de début
		Calendar CalDebut = Calendar.getInstance();
		// When a date is null its Calendar stays at the current time, but it is only read in
		// branches where that date is set.
		if (DateDebutPost != null)
			CalDebut.setTime(DateDebutPost);
		// Date de fin
		Calendar CalFin = Calendar.getInstance();
		if (DateFinPost != null)
			CalFin.setTime(DateFinPost);
		// Date de début avec 00:00:00
		CalDateDebutPOstJ00HMS = Calendar.getInstance();
		// The midnight-truncated copies are compared only by day, month and year to decide whether
		// start and end fall on the same calendar day.
		if (DateDebutPost != null) {
			CalDateDebutPOstJ00HMS.setTime(DateDebutPost);
			CalDateDebutPOstJ00HMS.set(Calendar.HOUR_OF_DAY, 0);
			CalDateDebutPOstJ00HMS.set(Calendar.MINUTE, 0);
			CalDateDebutPOstJ00HMS.set(Calendar.SECOND, 0);
		}
		// Date de fin avec 00:00:00
		CalDateFinPOstJ00HMS = Calendar.getInstance();
		if (DateFinPost != null) {
			CalDateFinPOstJ00HMS.setTime(DateFinPost);
			CalDateFinPOstJ00HMS.set(Calendar.HOUR_OF_DAY, 0);
			CalDateFinPOstJ00HMS.set(Calendar.MINUTE, 0);
			CalDateFinPOstJ00HMS.set(Calendar.SECOND, 0);
		}

		if (DateDebutPost != null) {
			if (DateFinPost != null) {
				// Cas debut et fin le meme jour
				if ((CalDateDebutPOstJ00HMS.get(Calendar.DAY_OF_MONTH) == CalDateFinPOstJ00HMS
						.get(Calendar.DAY_OF_MONTH))
						&& (CalDateDebutPOstJ00HMS.get(Calendar.MONTH) == CalDateFinPOstJ00HMS
								.get(Calendar.MONTH))
						&& (CalDateDebutPOstJ00HMS.get(Calendar.YEAR) == CalDateFinPOstJ00HMS
								.get(Calendar.YEAR))) {
					Periode = this.context.getResources().getString(
							R.string.ArticleLe);
				} else {
					Periode = this.context.getResources().getString(
							R.string.ArticleFrom);
				}
			} else {
				Periode = this.context.getResources().getString(
						R.string.ArticleAPartir);
			}

			// A start at exactly 00:00 counts as a whole day and prints as a date without time. A
			// start at 09:30 prints both date and time.
			AffichagePeriode = Periode
					+ " "
					+ ((CalDebut.get(Calendar.HOUR_OF_DAY) == 0)
							&& (CalDebut.get(Calendar.MINUTE) == 0) ? mSDFDateOnly
							.format(DateDebutPost) : mSDFDate
							.format(DateDebutPost));
		}
		if (DateFinPost != null) {
			boolean MemeJour = false;
			if (DateDebutPost != null) {
				// Cas debut et fin le meme jour
				if ((CalDateDebutPOstJ00HMS.get(Calendar.DAY_OF_MONTH) == CalDateFinPOstJ00HMS
						.get(Calendar.DAY_OF_MONTH))
						&& (CalDateDebutPOstJ00HMS.get(Calendar.MONTH) == CalDateFinPOstJ00HMS
								.get(Calendar.MONTH))
						&& (CalDateDebutPOstJ00HMS.get(Calendar.YEAR) == CalDateFinPOstJ00HMS
								.get(Calendar.YEAR))) {
					Periode = this.context.getResources().getString(
							R.string.ArticleA);
					MemeJour = true;
				} else {
					Periode = this.context.getResources().getString(
							R.string.ArticleTo);
				}
			} else {
				Periode = this.context.getResources().getString(
						R.string.ArticleJusqua);
			}

			// An end at 23:59 counts as end of day and prints as a date only. Any other end keeps
			// its time.
			String DateFin = (CalFin.get(Calendar.HOUR_OF_DAY) == 23)
					&& (CalFin.get(Calendar.MINUTE) == 59) ? mSDFDateOnly
					.format(DateFinPost) : mSDFDate.format(DateFinPost);

			if (!MemeJour) {
				// The leading space appears only when a start text will precede this part. An
				// end-only period therefore begins directly with its word.
				Periode = (DateDebutPost != null ? " " : "") + Periode + " "
						+ DateFin;
			} else {
				// same day: only the end time is shown
				Periode = (DateDebutPost != null ? " " : "") + Periode + " "
						+ mSDFTimeOnly.format(DateFinPost);
			}
			// The start part is put in front only when one was built above.
			if (AffichagePeriode.length() > 0) {
				Periode = AffichagePeriode + Periode;
			}
		} else {
			// With no end date, the end time comes from the post's first day-time range through
			// getDayEndTime, with PostID used as a post row id.
			Periode = getEndTimeText(PostID);
			if (AffichagePeriode.length() > 0) {
				Periode = AffichagePeriode
						+ " "
						+ this.context.getResources().getString(
								R.string.ArticleA)
						+ " "
						+ Periode;
			}
		}
		// An empty result is replaced by a single space.
		if (Periode.length() == 0) {
			Periode = " ";
		}
		return Periode;
	}

	/**
	 * Loads categories for display with titles localized from getCategoryLabels. A subCategoryTo
	 * of zero selects exactly the given slugs. Any other value is a parent ZID whose children are
	 * listed, minus the given slugs. Both branches exclude slugs ending in "admin" and return an
	 * empty list when nothing matches.
	 */
	public ArrayList<Category> getCategoriesBySlugs(int subCategoryTo,
			String[] aSectionToLook) {

		Cursor cursor;
		String sql;

		if (subCategoryTo == 0) {
			// buildPlaceholders throws when aSectionToLook is empty, so both branches need at
			// least one slug.
			String aInPartString = this.buildPlaceholders(aSectionToLook.length);
			sql = "SELECT _id,ZID,ZPARENT,ZPOST_COUNT,ZREFCATEGORYPARENT,ZCOULEURSECTION,ZDESCAT,ZIMAGEURL,ZSLUG,ZTITLE,ZLANGUAGE,ZNB_PAGES,ZNO_PAGE_COURANTE FROM ZCATEGORY WHERE (ZSLUG IN ("
					+ aInPartString
					+ ") AND (ZSLUG NOT like ?))"
					+ " ORDER BY ZSLUG ASC";

			// One argument per slug plus a final "%admin" for the NOT LIKE. For example, slugs
			// {"a","b"} bind as ["a","b","%admin"], matching the three ? marks.
			String[] aArgsSelectCategroies = new String[aSectionToLook.length + 1];
			int j = 0;
			for (String querySlugCat : aSectionToLook) {
				aArgsSelectCategroies[j] = querySlugCat;
				++j;
			}
			aArgsSelectCategroies[j] = "%admin";
			cursor = database.rawQuery(sql, aArgsSelectCategroies);

		} else {
			String aNotInPartString = this
					.buildPlaceholders(aSectionToLook.length);
			sql = "SELECT _id,ZID,ZPARENT,ZPOST_COUNT,ZREFCATEGORYPARENT,ZCOULEURSECTION,ZDESCAT,ZIMAGEURL,ZSLUG,ZTITLE,ZLANGUAGE,ZNB_PAGES,ZNO_PAGE_COURANTE FROM ZCATEGORY WHERE (ZSLUG NOT IN ("
					+ aNotInPartString
					+ ")) AND (ZSLUG NOT like ?) AND (ZPARENT = ?)"
					+ " ORDER BY ZSLUG ASC";
			// Two extra arguments here, "%admin" and then the parent id, in the same order as the
			// ? marks in the SQL.
			String[] aArgsSelectCategroies = new String[aSectionToLook.length + 2];
			int j = 0;
			for (String querySlugCat : aSectionToLook) {
				aArgsSelectCategroies[j] = querySlugCat;
				++j;
			}
			aArgsSelectCategroies[j] = "%admin";
			aArgsSelectCategroies[j + 1] = String.valueOf(subCategoryTo);
			cursor = database.rawQuery(sql, aArgsSelectCategroies);
		}

		// get labels for localizing titles
		HashMap<String, String[]> aArraysCategories = this
				.getCategoryLabels();
		String[] aCategoryTitleLoc;
		String[] aCategoryCodeLoc;
		// These are parallel title and slug arrays from the admin category's description.
		// lookupCategoryTitle pairs them by position.
		aCategoryTitleLoc = aArraysCategories.get("catTitre");
		aCategoryCodeLoc = aArraysCategories.get("catSlug");

		ArrayList<Category> aCategoriesList;
		if (cursor.getCount() > 0) {
			aCategoriesList = new ArrayList<Category>();
			// on choppe la première catégorie trouvée
			cursor.moveToFirst();
			// The result follows the order of aSectionToLook, not the SQL's slug order. For each
			// requested slug the cursor is rescanned from the first row, and the first row with
			// exactly that slug is added. A requested slug with no row adds nothing, and a slug
			// given twice adds its category twice.
			if (subCategoryTo == 0) {
				for (String querySlugCat : aSectionToLook) {
					cursor.moveToFirst();

					do {
						String CatTitreLoc = cursor.getString(cursor
								.getColumnIndex("ZTITLE"));
						String TitreCatLoc = "";
						// The label is looked up by the requested slug. When lookupCategoryTitle
						// yields the empty literal, the stored ZTITLE is used instead.
						TitreCatLoc = lookupCategoryTitle(querySlugCat,
								aCategoryTitleLoc, aCategoryCodeLoc);
						if (TitreCatLoc == "") {
							TitreCatLoc = CatTitreLoc;
						}
						Log.d("_5-03 TitreCatLoc", "=" + TitreCatLoc);

						if (cursor.getString(cursor.getColumnIndex("ZSLUG"))
								.toString().equals(querySlugCat)) {
							Category category = new Category(
									cursor.getInt(cursor.getColumnIndex("_id")),
									cursor.getInt(cursor.getColumnIndex("ZID")),
									cursor.getInt(cursor
											.getColumnIndex("ZPARENT")),
									cursor.getInt(cursor
											.getColumnIndex("ZPOST_COUNT")),
									cursor.getInt(cursor
											.getColumnIndex("ZREFCATEGORYPARENT")),
									cursor.getString(cursor
											.getColumnIndex("ZCOULEURSECTION")),
									cursor.getString(cursor
											.getColumnIndex("ZDESCAT")),
									cursor.getString(cursor
											.getColumnIndex("ZIMAGEURL")),
									cursor.getString(cursor
											.getColumnIndex("ZSLUG")),
									TitreCatLoc,
									null,
									cursor.getInt(cursor
											.getColumnIndex("ZNB_PAGES")),
									cursor.getInt(cursor
											.getColumnIndex("ZNO_PAGE_COURANTE")),
									cursor.getString(cursor
											.getColumnIndex("ZLANGUAGE")));
							aCategoriesList.add(category);
							// Stops the scan at the first match, so each requested slug
							// contributes at most one category.
							break;
						}
					} while (cursor.moveToNext());
				}
			} else {

				// Children come in SQL order, slug ascending, and each is titled from the labels
				// by its own slug, falling back to ZTITLE.
				do {
					String CatTitreLoc = cursor.getString(cursor
							.getColumnIndex("ZTITLE"));
					String TitreCatLoc = "";
					TitreCatLoc = lookupCategoryTitle(
							cursor.getString(cursor.getColumnIndex("ZSLUG")),
							aCategoryTitleLoc, aCategoryCodeLoc);
					if (TitreCatLoc == "") {
						TitreCatLoc = CatTitreLoc;
					}
					Category category;

					category = new Category(
							cursor.getInt(cursor.getColumnIndex("_id")), cursor
									.getInt(cursor.getColumnIndex("ZID")),
							cursor.getInt(cursor.getColumnIndex("ZPARENT")),
							cursor.getInt(cursor.getColumnIndex("ZPOST_COUNT")),
							cursor.getInt(cursor
									.getColumnIndex("ZREFCATEGORYPARENT")),
							cursor.getString(cursor
									.getColumnIndex("ZCOULEURSECTION")),
							cursor.getString(cursor.getColumnIndex("ZDESCAT")),
							cursor.getString(cursor.getColumnIndex("ZIMAGEURL")),
							cursor.getString(cursor.getColumnIndex("ZSLUG")),
							TitreCatLoc,
							null,
							cursor.getInt(cursor.getColumnIndex("ZNB_PAGES")),
							cursor.getInt(cursor
									.getColumnIndex("ZNO_PAGE_COURANTE")),
							cursor.getString(cursor.getColumnIndex("ZLANGUAGE")));
					aCategoriesList.add(category);

				} while (cursor.moveToNext());
			}
			cursor.close();

		} else {
			// No rows gives an empty list rather than null.
			cursor.close();
			aCategoriesList = new ArrayList<Category>();
		}
		return aCategoriesList;

	}

	/**
	 * Lists the openings of one post row for a day label. Both values are compared with LIKE, so
	 * the day may contain % or _ wildcards and the row id is matched as text. The inner join drops
	 * openings whose post row no longer exists.
	 */
	public ArrayList<Opening> getOpeningsByDay(String day, int RefPost) {

		String sql;
		Cursor cursor;

		sql = "SELECT a._id,a.ZOUVERT_MIDI,a.ZOUVERT_SOIR,a.ZREFPOSTOUVERTURE,a.ZDAYLABEL,a.ZDEBUT,a.ZFIN,a.ZDUREE_SERVICE_MIDI,a.ZDUREE_SERVICE_SOIR "
				+ "FROM ZOUVERTURE a INNER JOIN ZPOST d ON a.ZREFPOSTOUVERTURE =d._id WHERE a.ZDAYLABEL like ? AND a.ZREFPOSTOUVERTURE like ?";
		cursor = database.rawQuery(sql,
				new String[] { day, String.valueOf(RefPost) });

		ArrayList<Opening> aOpeningList = new ArrayList<Opening>();
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			do {
				Opening opening;
				opening = new Opening(cursor.getInt(cursor
						.getColumnIndex("_id")), cursor.getInt(cursor
						.getColumnIndex("ZOUVERT_MIDI")), cursor.getInt(cursor
						.getColumnIndex("ZOUVERT_SOIR")), cursor.getInt(cursor
						.getColumnIndex("ZREFPOSTOUVERTURE")),
						cursor.getString(cursor.getColumnIndex("ZDAYLABEL")),
						cursor.getString(cursor.getColumnIndex("ZDEBUT")),
						cursor.getFloat(cursor
								.getColumnIndex("ZDUREE_SERVICE_MIDI")),
						cursor.getFloat(cursor
								.getColumnIndex("ZDUREE_SERVICE_SOIR")),
						cursor.getString(cursor.getColumnIndex("ZFIN")));
				aOpeningList.add(opening);

			} while (cursor.moveToNext());
		}
		cursor.close();
		return aOpeningList;

	}

	/**
	 * Refreshes the handle from getWritableDatabase before starting, so the transaction runs on
	 * the helper's current writable database. It must be followed by endTransaction. Changes are
	 * kept only if setTransactionSuccessful is called in between, as SQLiteDatabase requires.
	 */
	public void beginTransaction() {

		database = this.getWritableDatabase();
		database.beginTransaction();
	}

	/**
	 * Completes setup after construction. It stores the target path and, when the constructor's
	 * open reported a new or outdated database, replaces the file with the bundled asset. filesDir
	 * is used as the full file path that copyDatabaseFromAssets writes. An IOException while
	 * copying is rethrown as an Error, which callers are not forced to catch.
	 */
	public void openDatabase(String filesDir) {

		databasePath = filesDir;
		database = this.getWritableDatabase();

		// On upgrade, the old file is removed before the copy, so rows from the outdated schema do
		// not remain.
		if (upgraded)
			context.deleteDatabase(databaseName);

		// The copy runs only when one of the flags is set. On an ordinary open of a current
		// database the existing file, with its local rows, is kept.
		if (created || upgraded)
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
	}

	/**
	 * Creates no tables. It only records that the file is new, so that openDatabase copies the
	 * asset.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d("BaseSqlite", "onCreate");
		created = true;
	}

	/**
	 * Migrates nothing. Any older stored version leads openDatabase to delete the file and copy
	 * the asset again, which discards local rows such as favourites and basket items.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d("BaseSqlite", "onUpgrade");
		upgraded = true;
	}

	/**
	 * Takes an array of category objects, each holding a "posts" array of objects with a server
	 * "id". For every post known locally, it removes all of that post's favourite rows.
	 */
	public void deleteFavoritesFor(JSONArray fromJson) throws JSONException {
		for (int i = 0; i < fromJson.length(); i++) {
			// A non-object element throws JSONException out of the method, unlike errors raised
			// inside the try below.
			JSONObject aCategorieJSON = fromJson.getJSONObject(i);
			JSONArray posts = null;
			try {
				// getString returns the "posts" value as text, and that text is parsed again as an
				// array. A missing or non-array value throws JSONException, which is caught below.
				posts = new JSONArray(aCategorieJSON.getString("posts"));
				for (int i2 = 0; i2 < posts.length(); i2++) {
					JSONObject aPostJSON = posts.getJSONObject(i2);
					int PostID = aPostJSON.getInt("id");
					// Server ids are translated to row ids because favourite rows reference post
					// row ids. Posts not stored locally (-1) are skipped.
					int PostRowId = findPostRowId(PostID);
					if (PostRowId != -1) {
						this.deleteFavorite(PostRowId);
					}
				}
			} catch (JSONException e) {
				// A malformed category abandons only its own remaining posts; the outer loop moves
				// on to the next category.
				continue;
			}

		}
	}

	/**
	 * Returns true when a basket line exists for this post row id under this category row id. Both
	 * ids must match, so the same post under another category does not count.
	 */
	public boolean isInShopBasket(int RowId, int PostCategoryRowID) {
		boolean ret = false;
		String selectQuery = "select _id FROM ZCATEGORYPOSTSHOPBASKET WHERE ZrefPostShopBasket=? AND ZrefCategoryShopBasket=?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] {
				String.valueOf(RowId), String.valueOf(PostCategoryRowID) });

		if (cursor.getCount() > 0) {
			ret = true;
		}
		cursor.close();
		return ret;
	}

	/**
	 * Links a category row to a post row with a display order; -1 means no order and is stored as
	 * 0. getCategoryPosts sorts by ZORDRECAT. Returns true when the insert yields a positive row
	 * id, and false when it fails with -1.
	 */
	public boolean insertCategoryPost(int rCategory, int rPost,
			int categoryOrder) {
		boolean ok = false;
		ContentValues values = new ContentValues();

		if (categoryOrder != -1)
			values.put("ZORDRECAT", categoryOrder);
		else
			values.put("ZORDRECAT", 0);
		values.put("ZREFCATEGORY", rCategory);
		values.put("ZREFPOST", rPost);
		if (database.insert("ZCATEGORYPOST", null, values) > 0)
			ok = true;

		return ok;
	}

	/**
	 * Adds one basket line with quantity, formula and up to three supplements with their prices.
	 * No existing line is merged, so adding the same post twice creates two lines.
	 * deleteShopBasketItem removes all of them.
	 */
	public boolean insertShopBasketItem(int rCategory, int rPost, int qte,
			String formule, String supp1, String supp2, String supp3,
			float price1, float price2, float price3) {
		boolean ok = false;
		ContentValues values = new ContentValues();
		values.put("ZQTE", qte);
		values.put("ZREFCATEGORYSHOPBASKET", rCategory);
		values.put("ZREFPOSTSHOPBASKET", rPost);
		values.put("ZFORMULE", formule);
		values.put("ZSUPP1_LIBELLE", supp1);
		values.put("ZSUPP2_LIBELLE", supp2);
		values.put("ZSUPP3_LIBELLE", supp3);
		values.put("ZSUPP1_PRIXDANSFORMULE", price1);
		values.put("ZSUPP2_PRIXDANSFORMULE", price2);
		values.put("ZSUPP3_PRIXDANSFORMULE", price3);

		if (database.insert("ZCATEGORYPOSTSHOPBASKET", null, values) > 0)
			ok = true;
		return ok;

	}

	/**
	 * Inserts a category with a blank ZREFCATEGORYPARENT. linkParentCategories later fills it with
	 * the parent's row id once all parents are stored. Returns the new row id, or -1.
	 */
	public long insertCategory(Category category) {
		ContentValues newCat = new ContentValues();

		newCat.put("ZID", category.getId());
		newCat.put("ZPARENT", category.getParentId());
		newCat.put("ZPOST_COUNT", category.getPostCount());
		newCat.put("ZREFCATEGORYPARENT", "");
		newCat.put("ZCOULEURSECTION", category.getCouleurSection());
		newCat.put("ZDESCAT", category.getDescription());
		newCat.put("ZIMAGEURL", category.getImageUrl());
		newCat.put("ZSLUG", category.getSlug());
		newCat.put("ZTITLE", category.getTitle());
		newCat.put("ZNO_PAGE_COURANTE", category.getNoPageCourante());
		newCat.put("ZNB_PAGES", category.getNbPages());
		newCat.put("ZLANGUAGE", category.getLanguage());
		return database.insert("ZCATEGORY", null, newCat);

	}

	/**
	 * Inserts one order and returns the new row id, or -1 on failure. getOrders later parses
	 * ZPRIXCOURSE as a number and ZACPTEMT as a number or a single space, so the stored text must
	 * follow that form.
	 */
	public long insertOrder(Order order) {

		long result = 0;

		ContentValues newOrder = new ContentValues();

		newOrder.put("ZPLANNINGID", order.getPlanningId());
		newOrder.put("ZDATERESA", order.getDateResa());
		newOrder.put("ZSTATUS", order.getStatus());
		newOrder.put("ZLASTNAME", order.getLastName());
		newOrder.put("ZFIRSTNAME", order.getFirstName());
		newOrder.put("ZADDRESS", order.getAddress());
		newOrder.put("ZZIPCODE", order.getZipCode());
		newOrder.put("ZCITY", order.getCity());
		newOrder.put("ZCOUNTRY", order.getCountry());
		newOrder.put("ZEMAIL", order.getEmail());
		newOrder.put("ZTELEPHONE", order.getTelephone());
		newOrder.put("ZNUMCLIENT", order.getNumClient());
		newOrder.put("ZVEHICULEID", order.getVehiculeId());
		newOrder.put("ZVEHICULENAME", order.getVehiculeName());
		newOrder.put("ZVEHICULEDRIVER", order.getVehiculeDriver());
		newOrder.put("ZDATEDEPART", order.getDateDepart());
		newOrder.put("ZDATEARRIVEE", order.getDateArrivee());
		newOrder.put("ZORIGINELAT", order.getOrigineLat());
		newOrder.put("ZORIGINELONG", order.getOrigineLong());
		newOrder.put("ZDESTLAT", order.getDestLat());
		newOrder.put("ZDESTLONG", order.getDestLong());
		newOrder.put("ZDISTANCE", order.getDistance());
		newOrder.put("ZNBPERS", order.getNbPers());
		newOrder.put("ZUNITKMPRICE", order.getUnitKmPrice());
		newOrder.put("ZPRIXCOURSE", order.getPrixCourse());
		newOrder.put("ZMODIFIED", order.getModified());
		newOrder.put("ZCOUPONCODE", order.getCouponCode());
		newOrder.put("ZCOUPONTYPE", order.getCouponType());
		newOrder.put("ZCOUPONMONTANT", order.getCouponMontant());
		newOrder.put("ZORIGINETEXT", order.getOrigineText());
		newOrder.put("ZDESTTEXT", order.getDestText());
		newOrder.put("ZPRISEENCHARGE", order.getPriseEnCharge());
		newOrder.put("ZDUREE", order.getDuree());
		newOrder.put("ZPAYONBOARD", order.getPayOnBoard());
		newOrder.put("ZACPTEPERCENT", order.getAcptePercent());
		newOrder.put("ZACPTEMT", order.getAcpteMt());
		newOrder.put("ZEXTRAFIELD1", order.getExtraField1());
		newOrder.put("ZEXTRAFIELD2", order.getExtraField2());
		newOrder.put("ZEXTRAFIELD3", order.getExtraField3());
		newOrder.put("ZEXTRAFIELD4", order.getExtraField4());
		newOrder.put("ZEXTRAFIELD5", order.getExtraField5());
		newOrder.put("ZDRIVERPHONE", order.getDriverPhone());
		newOrder.put("ZDRIVERMAIL", order.getDriverMail());

		result = database.insert("ZORDERS", null, newOrder);

		return result;

	}

	/**
	 * Matches the slug exactly (=, not LIKE) and builds a Category from the first matching row
	 * with the eleven-argument constructor. ZREFCATEGORYPARENT and ZCOULEURSECTION are selected
	 * but not passed. Returns null when nothing matches.
	 */
	public Category findCategoryBySlug(String slug) {

		String whereClause = "ZSLUG= ?";
		String[] whereArgs = { slug };
		String[] fields = { "_id", "ZID", "ZPARENT", "ZPOST_COUNT",
				"ZREFCATEGORYPARENT", "ZCOULEURSECTION", "ZDESCAT",
				"ZIMAGEURL", "ZSLUG", "ZTITLE", "ZNB_PAGES",
				"ZNO_PAGE_COURANTE", "ZLANGUAGE" };
		Cursor cursor = database.query("ZCATEGORY", fields, whereClause,
				whereArgs, null, null, null);

		Category category;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			category = new Category(cursor.getInt(cursor.getColumnIndex("_id")),
					cursor.getInt(cursor.getColumnIndex("ZID")),
					cursor.getInt(cursor.getColumnIndex("ZPARENT")),
					cursor.getInt(cursor.getColumnIndex("ZPOST_COUNT")),
					cursor.getString(cursor.getColumnIndex("ZDESCAT")),
					cursor.getString(cursor.getColumnIndex("ZIMAGEURL")),
					cursor.getString(cursor.getColumnIndex("ZSLUG")),
					cursor.getString(cursor.getColumnIndex("ZTITLE")),
					cursor.getInt(cursor.getColumnIndex("ZNB_PAGES")),
					cursor.getInt(cursor.getColumnIndex("ZNO_PAGE_COURANTE")),
					cursor.getString(cursor.getColumnIndex("ZLANGUAGE")));

		} else {
			category = null;
		}

		cursor.close();

		return category;
	}

	/**
	 * Returns the slug of a category by local row id, or null when that row is absent.
	 */
	public String getCategorySlug(int CategoryRowId) {
		String categorySlug = null;
		Cursor cursor = database.query(true, "ZCATEGORY", new String[] { "_id",
				"ZSLUG" }, "_id=" + CategoryRowId, null, null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			categorySlug = cursor.getString(cursor.getColumnIndex("ZSLUG"));
		}
		cursor.close();
		return categorySlug;

	}

	/**
	 * Ends the transaction opened by beginTransaction. Without a prior setTransactionSuccessful,
	 * SQLite rolls back every write made since the begin.
	 */
	public void endTransaction() {
		database.endTransaction();

	}

	/**
	 * Reads the same JSON shape as deleteFavoritesFor and removes every basket line of each post
	 * known locally. A bad category only skips its own remaining posts.
	 */
	public void deleteShopBasketFor(JSONArray fromJson) throws JSONException {
		for (int i = 0; i < fromJson.length(); i++) {
			JSONObject aCategorieJSON = fromJson.getJSONObject(i);
			JSONArray posts = null;
			try {
				posts = new JSONArray(aCategorieJSON.getString("posts"));
				for (int i2 = 0; i2 < posts.length(); i2++) {
					JSONObject aPostJSON = posts.getJSONObject(i2);
					int PostID = aPostJSON.getInt("id");
					int PostRowId = this.findPostRowId(PostID);
					if (PostRowId != -1) {
						this.deleteShopBasketItem(PostRowId);
					}
				}
			} catch (JSONException e) {
				continue;
			}

		}

	}

	/**
	 * Stores a favourite pair of category row and post row with no duplicate check. Saving the
	 * same pair twice adds two rows, and deleteFavorite later removes both. Returns true on a
	 * positive row id.
	 */
	public boolean insertFavorite(int rCategory, int rPost) {
		boolean ok = false;
		ContentValues values = new ContentValues();

		values.put("ZREFCATEGORYFAVORITE", rCategory);
		values.put("ZREFPOSTFAVORITE", rPost);
		if (database.insert("ZCATEGORYPOSTFAVORITE", null, values) > 0) {
			ok = true;
		}
		return ok;
	}

	/**
	 * Works like findCategoryBySlug but is keyed by server ZID, with the same eleven-argument
	 * Category. linkParentCategories uses it to resolve parents. Returns null when no row has that
	 * ZID.
	 */
	public Category findCategoryByZid(int ZId) {

		String whereClause = "ZID= ?";
		String[] whereArgs = { String.valueOf(ZId) };

		String[] fields = { "_id", "ZID", "ZPARENT", "ZPOST_COUNT",
				"ZREFCATEGORYPARENT", "ZCOULEURSECTION", "ZDESCAT",
				"ZIMAGEURL", "ZSLUG", "ZTITLE", "ZNB_PAGES",
				"ZNO_PAGE_COURANTE", "ZLANGUAGE" };
		Cursor cursor = database.query("ZCATEGORY", fields, whereClause,
				whereArgs, null, null, null);

		Category category;
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			category = new Category(cursor.getInt(cursor.getColumnIndex("_id")),
					cursor.getInt(cursor.getColumnIndex("ZID")),
					cursor.getInt(cursor.getColumnIndex("ZPARENT")),
					cursor.getInt(cursor.getColumnIndex("ZPOST_COUNT")),
					cursor.getString(cursor.getColumnIndex("ZDESCAT")),
					cursor.getString(cursor.getColumnIndex("ZIMAGEURL")),
					cursor.getString(cursor.getColumnIndex("ZSLUG")),
					cursor.getString(cursor.getColumnIndex("ZTITLE")),
					cursor.getInt(cursor.getColumnIndex("ZNB_PAGES")),
					cursor.getInt(cursor.getColumnIndex("ZNO_PAGE_COURANTE")),
					cursor.getString(cursor.getColumnIndex("ZLANGUAGE")));
		} else {
			category = null;
		}
		cursor.close();

		return category;
	}

	/**
	 * Returns the posts linked to any category whose slug matches the pattern with LIKE, which
	 * ignores ASCII case and treats % and _ as wildcards. getCategoryLabels passes "%admin". There
	 * is no ORDER BY, and a post linked to two matching categories appears twice.
	 */
	public ArrayList<Post> getPostsByCategorySlug(String slug) {
		String selectQuery = "SELECT d._id,d.ZCOMMENT_COUNT,d.ZID,d.ZINSCRIPTION,d.ZNOUVEAU,d.ZPANIERPOSSIBLE,d.ZDATE,d.ZDEBUT,d.ZDUREE_SERVICE_MIDI,d.ZDUREE_SERVICE_SOIR,d.ZFIN,d.ZINFO_LATI,d.ZINFO_LONGI,d.ZMODIFIED,d.ZRELACHE1,d.ZRELACHE2,d.ZRELACHE3,d.ZRELACHE4,d.ZRELACHE5,d.ZRELACHEDEBUT,d.ZRELACHEFIN,d.ZAUTHOR,d.ZCOMMENT_STATUS,d.ZCONTENT,d.ZEXCERPT,d.ZINFO_ACCES,d.ZINFO_ADRAPPLI,d.ZINFO_ADRESSE,d.ZINFO_JOURHORAIRETEXT,d.ZINFO_MAILCONTACT,d.ZINFO_MAILRESERV,d.ZINFO_PAIEMENT,d.ZINFO_PRESENTATION,d.ZINFO_TELCONTACT,d.ZINFO_TELRESERV,d.ZSLUG,d.ZSTATUS,d.ZTHUMB_LARGE_URL,d.ZTHUMBURL,d.ZTITLE,d.ZTITLE_PLAIN,d.ZTYPE,d.ZINFO_DESCTARIF,d.ZURL "
				+ ",d.ZPARENT, d.ZINFO_ACPTE_PERCENT, d.ZINFO_APPLIPAYERPARCARTE, d.ZINFO_APPLIPAYERABORD, d.ZINFO_INTERVALLERESA, d.ZINFO_DELAILIVRAISON, d.ZINFO_RICHPUSH, d.ZLANGUAGE, d.ZDESCRIPTIONENGLISH, d.ZINFO_MULTILANGUES, d.ZINFO_NBJOURRESA "
				+ "FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE c.zslug like ?";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { slug });

		ArrayList<Post> aPostsList = new ArrayList<Post>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				// This Post constructor takes a shorter column set, without the ZGEO_, vehicle and
				// trip columns that findPostById reads.
				Post post = new Post(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("ZCOMMENT_COUNT")), cursor.getInt(cursor.getColumnIndex("ZID")), cursor.getInt(cursor.getColumnIndex("ZINSCRIPTION")),
						cursor.getInt(cursor.getColumnIndex("ZNOUVEAU")), cursor.getInt(cursor.getColumnIndex("ZPANIERPOSSIBLE")), cursor.getString(cursor.getColumnIndex("ZDATE")), cursor.getString(cursor.getColumnIndex("ZDEBUT")),
						cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_MIDI")), cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_SOIR")), cursor.getString(cursor.getColumnIndex("ZFIN")),
						cursor.getFloat(cursor.getColumnIndex("ZINFO_LATI")), cursor.getFloat(cursor.getColumnIndex("ZINFO_LONGI")), cursor.getString(cursor.getColumnIndex("ZMODIFIED")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE1")), cursor.getString(cursor.getColumnIndex("ZRELACHE2")), cursor.getString(cursor.getColumnIndex("ZRELACHE3")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE4")), cursor.getString(cursor.getColumnIndex("ZRELACHE5")), cursor.getString(cursor.getColumnIndex("ZRELACHEDEBUT")),
						cursor.getString(cursor.getColumnIndex("ZRELACHEFIN")), cursor.getString(cursor.getColumnIndex("ZAUTHOR")), cursor.getString(cursor.getColumnIndex("ZCOMMENT_STATUS")),
						cursor.getString(cursor.getColumnIndex("ZCONTENT")), cursor.getString(cursor.getColumnIndex("ZEXCERPT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACCES")),
						cursor.getString(cursor.getColumnIndex("ZINFO_ADRAPPLI")), cursor.getString(cursor.getColumnIndex("ZINFO_ADRESSE")), cursor.getString(cursor.getColumnIndex("ZINFO_JOURHORAIRETEXT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_MAILCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_MAILRESERV")), cursor.getString(cursor.getColumnIndex("ZINFO_PAIEMENT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_PRESENTATION")), cursor.getString(cursor.getColumnIndex("ZINFO_TELCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_TELRESERV")),
						cursor.getString(cursor.getColumnIndex("ZSLUG")), cursor.getString(cursor.getColumnIndex("ZSTATUS")), cursor.getString(cursor.getColumnIndex("ZTHUMB_LARGE_URL")),
						cursor.getString(cursor.getColumnIndex("ZTHUMBURL")), cursor.getString(cursor.getColumnIndex("ZTITLE")), cursor.getString(cursor.getColumnIndex("ZTITLE_PLAIN")),
						cursor.getString(cursor.getColumnIndex("ZTYPE")), cursor.getString(cursor.getColumnIndex("ZURL")), cursor.getString(cursor.getColumnIndex("ZINFO_DESCTARIF")),
						cursor.getInt(cursor.getColumnIndex("ZPARENT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACPTE_PERCENT")), cursor.getString(cursor.getColumnIndex("ZINFO_INTERVALLERESA")),
						cursor.getString(cursor.getColumnIndex("ZINFO_DELAILIVRAISON")), cursor.getString(cursor.getColumnIndex("ZINFO_NBJOURRESA")),
						cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERPARCARTE")), cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERABORD")), cursor.getInt(cursor.getColumnIndex("ZINFO_RICHPUSH")),
						cursor.getString(cursor.getColumnIndex("ZLANGUAGE")), cursor.getString(cursor.getColumnIndex("ZDESCRIPTIONENGLISH")), cursor.getInt(cursor.getColumnIndex("ZINFO_MULTILANGUES")));

				aPostsList.add(post);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return aPostsList;
	}

	/**
	 * Marks the current transaction to be committed by the next endTransaction. Writes made after
	 * this call and before the end are committed as well.
	 */
	public void setTransactionSuccessful() {
		database.setTransactionSuccessful();
	}

	/**
	 * Reads the same JSON shape as deleteFavoritesFor and fully removes each listed post known
	 * locally through deletePost. Favourite and basket rows of those posts stay, since deletePost
	 * does not touch them.
	 */
	public void deletePostsFromJson(JSONArray fromJson) throws JSONException {

		for (int i = 0; i < fromJson.length(); i++) {
			JSONObject aCategorieJSON = fromJson.getJSONObject(i);
			JSONArray posts = null;
			try {
				posts = new JSONArray(aCategorieJSON.getString("posts"));
				for (int i2 = 0; i2 < posts.length(); i2++) {
					JSONObject aPostJSON = posts.getJSONObject(i2);
					int PostID = aPostJSON.getInt("id");
					int PostRowId = findPostRowId(PostID);
					if (PostRowId != -1) {
						deletePost(PostRowId);
					}
				}
			} catch (JSONException e) {
				continue;
			}

		}
	}

	/**
	 * Closes the handle held in the field, then lets SQLiteOpenHelper close its own. The method is
	 * synchronized like the method it overrides.
	 */
	@Override
	public synchronized void close() {
		if (database != null && database.isOpen())
			database.close();
		super.close();
	}

	// Builds the '?' list for an IN clause
	// Pass in how many '?' you need in your where clause
	// Example: ?,?,?,?
	public String buildPlaceholders(int length) {
		if (length < 1) {
			// It will lead to an invalid query anyway ..
			throw new RuntimeException("No placeholders");
		} else {
			// A capacity of 2n-1 fits exactly: for n = 3, "?" plus two ",?" gives "?,?,?", five
			// characters.
			StringBuilder sb = new StringBuilder(length * 2 - 1);
			sb.append("?");
			for (int i = 1; i < length; i++) {
				sb.append(",?");
			}
			return sb.toString();
		}
	}

	/**
	 * Returns the posts linked to the category whose slug matches the kslugAPropos resource, with
	 * the highest ZMODIFIED first. The slug is compared with LIKE, as in getPostsByCategorySlug.
	 */
	public ArrayList<Post> getAboutPosts() {
		String sql = "SELECT d._id,d.ZCOMMENT_COUNT,d.ZID,d.ZINSCRIPTION,d.ZNOUVEAU,d.ZPANIERPOSSIBLE,d.ZDATE,d.ZDEBUT,d.ZDUREE_SERVICE_MIDI,d.ZDUREE_SERVICE_SOIR,d.ZFIN,d.ZINFO_LATI,d.ZINFO_LONGI,d.ZMODIFIED,d.ZRELACHE1,d.ZRELACHE2,d.ZRELACHE3,d.ZRELACHE4,d.ZRELACHE5,d.ZRELACHEDEBUT,d.ZRELACHEFIN,d.ZAUTHOR,d.ZCOMMENT_STATUS,d.ZCONTENT,d.ZEXCERPT,d.ZINFO_ACCES,d.ZINFO_ADRAPPLI,d.ZINFO_ADRESSE,d.ZINFO_JOURHORAIRETEXT,d.ZINFO_MAILCONTACT,d.ZINFO_MAILRESERV,d.ZINFO_PAIEMENT,d.ZINFO_PRESENTATION,d.ZINFO_TELCONTACT,d.ZINFO_TELRESERV,d.ZSLUG,d.ZSTATUS,d.ZTHUMB_LARGE_URL,d.ZTHUMBURL,d.ZTITLE,d.ZTITLE_PLAIN,d.ZTYPE,d.ZINFO_DESCTARIF,d.ZURL,d.ZINFO_APPLIPAYERPARCARTE, d.ZINFO_APPLIPAYERABORD, d.ZPARENT, d.ZINFO_INTERVALLERESA, d.ZINFO_DELAILIVRAISON, d.ZINFO_NBJOURRESA, d.ZINFO_RICHPUSH, d.ZLANGUAGE, d.ZDESCRIPTIONENGLISH, d.ZINFO_MULTILANGUES, d.ZINFO_ACPTE_PERCENT FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE c.zslug like ?"
				+ "ORDER BY d.ZMODIFIED DESC";
		Cursor cursor = database.rawQuery(
				sql,
				new String[] { context.getResources().getString(
						R.string.kslugAPropos) });
		ArrayList<Post> aPostsList = new ArrayList<Post>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Post post = new Post(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("ZCOMMENT_COUNT")), cursor.getInt(cursor.getColumnIndex("ZID")), cursor.getInt(cursor.getColumnIndex("ZINSCRIPTION")),
						cursor.getInt(cursor.getColumnIndex("ZNOUVEAU")), cursor.getInt(cursor.getColumnIndex("ZPANIERPOSSIBLE")), cursor.getString(cursor.getColumnIndex("ZDATE")), cursor.getString(cursor.getColumnIndex("ZDEBUT")),
						cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_MIDI")), cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_SOIR")), cursor.getString(cursor.getColumnIndex("ZFIN")),
						cursor.getFloat(cursor.getColumnIndex("ZINFO_LATI")), cursor.getFloat(cursor.getColumnIndex("ZINFO_LONGI")), cursor.getString(cursor.getColumnIndex("ZMODIFIED")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE1")), cursor.getString(cursor.getColumnIndex("ZRELACHE2")), cursor.getString(cursor.getColumnIndex("ZRELACHE3")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE4")), cursor.getString(cursor.getColumnIndex("ZRELACHE5")), cursor.getString(cursor.getColumnIndex("ZRELACHEDEBUT")),
						cursor.getString(cursor.getColumnIndex("ZRELACHEFIN")), cursor.getString(cursor.getColumnIndex("ZAUTHOR")), cursor.getString(cursor.getColumnIndex("ZCOMMENT_STATUS")),
						cursor.getString(cursor.getColumnIndex("ZCONTENT")), cursor.getString(cursor.getColumnIndex("ZEXCERPT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACCES")),
						cursor.getString(cursor.getColumnIndex("ZINFO_ADRAPPLI")), cursor.getString(cursor.getColumnIndex("ZINFO_ADRESSE")), cursor.getString(cursor.getColumnIndex("ZINFO_JOURHORAIRETEXT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_MAILCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_MAILRESERV")), cursor.getString(cursor.getColumnIndex("ZINFO_PAIEMENT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_PRESENTATION")), cursor.getString(cursor.getColumnIndex("ZINFO_TELCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_TELRESERV")),
						cursor.getString(cursor.getColumnIndex("ZSLUG")), cursor.getString(cursor.getColumnIndex("ZSTATUS")), cursor.getString(cursor.getColumnIndex("ZTHUMB_LARGE_URL")),
						cursor.getString(cursor.getColumnIndex("ZTHUMBURL")), cursor.getString(cursor.getColumnIndex("ZTITLE")), cursor.getString(cursor.getColumnIndex("ZTITLE_PLAIN")),
						cursor.getString(cursor.getColumnIndex("ZTYPE")), cursor.getString(cursor.getColumnIndex("ZURL")), cursor.getString(cursor.getColumnIndex("ZINFO_DESCTARIF")),
						cursor.getInt(cursor.getColumnIndex("ZPARENT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACPTE_PERCENT")), cursor.getString(cursor.getColumnIndex("ZINFO_INTERVALLERESA")),
						cursor.getString(cursor.getColumnIndex("ZINFO_DELAILIVRAISON")), cursor.getString(cursor.getColumnIndex("ZINFO_NBJOURRESA")),
						cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERPARCARTE")), cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERABORD")), cursor.getInt(cursor.getColumnIndex("ZINFO_RICHPUSH")),
						cursor.getString(cursor.getColumnIndex("ZLANGUAGE")), cursor.getString(cursor.getColumnIndex("ZDESCRIPTIONENGLISH")), cursor.getInt(cursor.getColumnIndex("ZINFO_MULTILANGUES")));

				aPostsList.add(post);
			} while (cursor.moveToNext());

		}

		cursor.close();
		return aPostsList;
	}

	/**
	 * Reads the same post columns as getPostsByCategorySlug, but orders them by the link's
	 * ZORDRECAT, the value insertCategoryPost stored, so display order follows the category's own
	 * ordering.
	 */
	public ArrayList<Post> getCategoryPosts(String slug) {
		String selectQuery = "SELECT d._id,d.ZCOMMENT_COUNT,d.ZID,d.ZINSCRIPTION,d.ZNOUVEAU,d.ZPANIERPOSSIBLE,d.ZDATE,d.ZDEBUT,d.ZDUREE_SERVICE_MIDI,d.ZDUREE_SERVICE_SOIR,d.ZFIN,d.ZINFO_LATI,d.ZINFO_LONGI,d.ZMODIFIED,d.ZRELACHE1,d.ZRELACHE2,d.ZRELACHE3,d.ZRELACHE4,d.ZRELACHE5,d.ZRELACHEDEBUT,d.ZRELACHEFIN,d.ZAUTHOR,d.ZCOMMENT_STATUS,d.ZCONTENT,d.ZEXCERPT,d.ZINFO_ACCES,d.ZINFO_ADRAPPLI,d.ZINFO_ADRESSE,d.ZINFO_JOURHORAIRETEXT,d.ZINFO_MAILCONTACT,d.ZINFO_MAILRESERV,d.ZINFO_PAIEMENT,d.ZINFO_PRESENTATION,d.ZINFO_TELCONTACT,d.ZINFO_TELRESERV,d.ZSLUG,d.ZSTATUS,d.ZTHUMB_LARGE_URL,d.ZTHUMBURL,d.ZTITLE,d.ZTITLE_PLAIN,d.ZTYPE,d.ZINFO_DESCTARIF,d.ZURL,d.ZPARENT, d.ZINFO_ACPTE_PERCENT, d.ZINFO_APPLIPAYERPARCARTE, d.ZINFO_APPLIPAYERABORD, d.ZINFO_RICHPUSH, d.ZLANGUAGE, d.ZDESCRIPTIONENGLISH, d.ZINFO_MULTILANGUES, d.ZINFO_INTERVALLERESA, d.ZINFO_NBJOURRESA, d.ZINFO_DELAILIVRAISON FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE c.zslug like ? ORDER BY a.ZORDRECAT ASC";
		Cursor cursor = database.rawQuery(selectQuery, new String[] { slug });

		ArrayList<Post> aPostsList = new ArrayList<Post>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				Post post = new Post(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("ZCOMMENT_COUNT")), cursor.getInt(cursor.getColumnIndex("ZID")), cursor.getInt(cursor.getColumnIndex("ZINSCRIPTION")),
						cursor.getInt(cursor.getColumnIndex("ZNOUVEAU")), cursor.getInt(cursor.getColumnIndex("ZPANIERPOSSIBLE")), cursor.getString(cursor.getColumnIndex("ZDATE")), cursor.getString(cursor.getColumnIndex("ZDEBUT")),
						cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_MIDI")), cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_SOIR")), cursor.getString(cursor.getColumnIndex("ZFIN")),
						cursor.getFloat(cursor.getColumnIndex("ZINFO_LATI")), cursor.getFloat(cursor.getColumnIndex("ZINFO_LONGI")), cursor.getString(cursor.getColumnIndex("ZMODIFIED")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE1")), cursor.getString(cursor.getColumnIndex("ZRELACHE2")), cursor.getString(cursor.getColumnIndex("ZRELACHE3")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE4")), cursor.getString(cursor.getColumnIndex("ZRELACHE5")), cursor.getString(cursor.getColumnIndex("ZRELACHEDEBUT")),
						cursor.getString(cursor.getColumnIndex("ZRELACHEFIN")), cursor.getString(cursor.getColumnIndex("ZAUTHOR")), cursor.getString(cursor.getColumnIndex("ZCOMMENT_STATUS")),
						cursor.getString(cursor.getColumnIndex("ZCONTENT")), cursor.getString(cursor.getColumnIndex("ZEXCERPT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACCES")),
						cursor.getString(cursor.getColumnIndex("ZINFO_ADRAPPLI")), cursor.getString(cursor.getColumnIndex("ZINFO_ADRESSE")), cursor.getString(cursor.getColumnIndex("ZINFO_JOURHORAIRETEXT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_MAILCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_MAILRESERV")), cursor.getString(cursor.getColumnIndex("ZINFO_PAIEMENT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_PRESENTATION")), cursor.getString(cursor.getColumnIndex("ZINFO_TELCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_TELRESERV")),
						cursor.getString(cursor.getColumnIndex("ZSLUG")), cursor.getString(cursor.getColumnIndex("ZSTATUS")), cursor.getString(cursor.getColumnIndex("ZTHUMB_LARGE_URL")),
						cursor.getString(cursor.getColumnIndex("ZTHUMBURL")), cursor.getString(cursor.getColumnIndex("ZTITLE")), cursor.getString(cursor.getColumnIndex("ZTITLE_PLAIN")),
						cursor.getString(cursor.getColumnIndex("ZTYPE")), cursor.getString(cursor.getColumnIndex("ZURL")), cursor.getString(cursor.getColumnIndex("ZINFO_DESCTARIF")),
						cursor.getInt(cursor.getColumnIndex("ZPARENT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACPTE_PERCENT")), cursor.getString(cursor.getColumnIndex("ZINFO_INTERVALLERESA")),
						cursor.getString(cursor.getColumnIndex("ZINFO_DELAILIVRAISON")), cursor.getString(cursor.getColumnIndex("ZINFO_NBJOURRESA")),
						cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERPARCARTE")), cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERABORD")), cursor.getInt(cursor.getColumnIndex("ZINFO_RICHPUSH")),
						cursor.getString(cursor.getColumnIndex("ZLANGUAGE")), cursor.getString(cursor.getColumnIndex("ZDESCRIPTIONENGLISH")), cursor.getInt(cursor.getColumnIndex("ZINFO_MULTILANGUES")));

				aPostsList.add(post);
			} while (cursor.moveToNext());
		}

		cursor.close();
		return aPostsList;
	}

	/**
	 * Reads the first row of ZREFRESHPARAM, or returns null when the table is empty.
	 * insertRefreshParam appends rows, so only a table cleared by deleteRefreshParam before each
	 * insert holds exactly the latest one.
	 */
	public RefreshParam findRefreshParam() {
		RefreshParam refreshParam = null;
		Cursor cursor = database.query(true, "ZREFRESHPARAM", new String[] {
				"ZDATEDEP_PARAM", "ZLATDEP_PARAM", "ZLONGDEP_PARAM",
				"ZLATARR_PARAM", "ZLONGARR_PARAM", "ZSLUGCAT_TYPEVEHICULE_PARAM",
				"ZLASTNAME_PARAM", "ZFIRSTNAME_PARAM", "ZEMAIL_PARAM",
				"ZTEL_PARAM", "ZNUMCLI_PARAM", "ZADDRESS_PARAM",
				"ZZIPCODE_PARAM", "ZCITY_PARAM", "ZCOUNTRY_PARAM",
				"ZMOYEN_PAIEMENT_PARAM", "ZTEXTDEP_PARAM", "ZTEXTDEST_PARAM",
				"ZNBPERSONNES_PARAM" }, null, null, null, null, null, null);

		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			// The constructor order differs from the query's: the departure date is the eighth
			// argument, after the last and first names.
			refreshParam = new RefreshParam(cursor.getString(cursor
					.getColumnIndex("ZLATDEP_PARAM")), cursor.getString(cursor
					.getColumnIndex("ZLONGDEP_PARAM")), cursor.getString(cursor
					.getColumnIndex("ZLATARR_PARAM")), cursor.getString(cursor
					.getColumnIndex("ZLONGARR_PARAM")), cursor.getString(cursor
					.getColumnIndex("ZSLUGCAT_TYPEVEHICULE_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZLASTNAME_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZFIRSTNAME_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZDATEDEP_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZEMAIL_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZTEL_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZNUMCLI_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZADDRESS_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZZIPCODE_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZCITY_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZCOUNTRY_PARAM")),
					cursor.getString(cursor
							.getColumnIndex("ZMOYEN_PAIEMENT_PARAM")), cursor
							.getString(cursor.getColumnIndex("ZTEXTDEP_PARAM")),
					cursor.getString(cursor.getColumnIndex("ZTEXTDEST_PARAM")),
					cursor.getString(cursor
							.getColumnIndex("ZNBPERSONNES_PARAM")));
		}
		cursor.close();

		return refreshParam;

	}

	/**
	 * Builds article rows for a category and its direct children, keyed by server id: a post
	 * matches when its category's ZID or ZPARENT equals CategoryID. Rows are grouped by category
	 * slug, then link order, then later start and end first, then newest date.
	 */
	public ArrayList<Article> getCategoryArticles(int CategoryID) {

		ArrayList<Article> aArticlesList = new ArrayList<Article>();

		String selectCategoryQuery = "select  d._id,d.ztitle, ifnull(d.zthumburl,null),d.zdebut,d.zfin,d.zprix,d.zpanierpossible,d.zcontent,c.ztitle,c.zslug,c._id,c.zid,c.zparent,d.znouveau FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE c.zid = ? OR c.zparent=?"
				+ "ORDER BY c.zslug ASC, a.zordrecat ASC, d.zdebut DESC, d.zfin DESC,a.zordrecat ASC,d.zdate DESC";

		Cursor cursor = database.rawQuery(
				selectCategoryQuery,
				new String[] { String.valueOf(CategoryID),
						String.valueOf(CategoryID) });

		// moveToFirst returns false on an empty cursor, so no rows gives an empty list.
		if (cursor.moveToFirst()) {
			do {

				String ContenuFinal;
				String Ecran = new String();
				int imagePanier = 0;

				// News categories, matched by the resource slug or the fixed "5-actualites", show
				// a formatted period as content. They get no price text and no basket icon.
				if (cursor.getString(cursor.getColumnIndex("ZSLUG")).equals(
						context.getResources().getString(R.string.kslugActus))
						|| cursor.getString(cursor.getColumnIndex("ZSLUG"))
								.equals("5-actualites")) {

					// ZDEBUT and ZFIN hold seconds as text, and multiplying by 1000 gives the
					// milliseconds Date needs: "90" becomes 90,000 ms. A null column becomes a
					// null date, which formatPeriod handles. Column 0 passes the post row id.
					ContenuFinal = formatPeriod(

					cursor.getString(cursor.getColumnIndex("ZDEBUT")) != null ? new Date(

					Long.parseLong(

					cursor.getString(cursor.getColumnIndex("ZDEBUT"))) * 1000)

					: null,

					cursor.getString(cursor.getColumnIndex("ZFIN")) != null ? new Date(

					Long.parseLong(

					cursor.getString(cursor.getColumnIndex("ZFIN"))) * 1000)

					: null, cursor.getInt(0));

				} else {

					Html.fromHtml(
							cursor.getString(cursor.getColumnIndex("ZCONTENT")))
							.toString();
					// Image tags and "&nbsp;" entities are stripped before the HTML is turned into
					// plain text.
					ContenuFinal = Html
							.fromHtml(
									cursor.getString(
											cursor.getColumnIndex("ZCONTENT"))
											.replaceAll("<img.+/(img)*>", "")
											.replaceAll("&nbsp;", ""))
							.toString();

					// The price shows with two decimals only when it is above zero. Zero or a
					// negative value gives a single space. The decimal separator follows the
					// default locale.
					float Prix = cursor.getFloat(cursor
							.getColumnIndex("ZPRIX"));
					String DecimalPrice = String.format(Locale.getDefault(),
							"%.2f", Prix);
					if (DecimalPrice.length() > 0 && Prix > 0) {
						Ecran = DecimalPrice + " Û";
					} else {
						Ecran = " ";
					}

					// For posts that allow the basket, the icon offers removal when the post is
					// already in the basket under this category (row id in column 10), and adding
					// otherwise. Other posts keep 0.
					if (cursor.getInt(cursor
							.getColumnIndex("ZPANIERPOSSIBLE")) == 1) {

						imagePanier = (isInShopBasket(cursor.getInt(0),
								cursor.getInt(10)) ? R.drawable.basket_delete
								: R.drawable.basket_add);
					}
				}
				// Columns are read by position, so the select list order must not change: 0 post
				// _id, 1 title, 2 thumbnail, 3 start, 4 end, 6 basket flag, 7 raw content, 8
				// category title, 9 slug, 10 to 12 category _id, ZID and ZPARENT, 13 ZNOUVEAU.
				Article article = new Article(cursor.getInt(0),
						cursor.getString(1),
						(cursor.getString(2) != null ? cursor.getString(2) : ""), cursor
								.getString(3), cursor.getString(4), Ecran,
						cursor.getInt(6), cursor.getString(7),

						cursor.getString(8), cursor.getString(9),

						ContenuFinal, imagePanier,

						cursor.getInt(10), cursor.getInt(11), cursor
								.getInt(12), cursor.getInt(13), "","",0);
				aArticlesList.add(article);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return aArticlesList;
	}

	/**
	 * Deletes the openings of every post whose ZTYPE matches the pattern with LIKE. Any exception
	 * is caught and logged, so the method returns normally and openings deleted before the failure
	 * stay deleted.
	 */
	public void deleteOpeningsByType(String TypePost) {

		String strQuery;
		Cursor cursor;
		try {

			Log.d("param_type_post", "=" + TypePost);

			strQuery = "SELECT a._id FROM ZOUVERTURE a JOIN ZPOST b ON a.ZREFPOSTOUVERTURE=b._id WHERE b.ZTYPE like ?";
			cursor = database.rawQuery(strQuery, new String[] { TypePost });

			Log.d("MY QUERY", "=" + strQuery);

			if (cursor.getCount() > 0) {

				cursor.moveToFirst();

				do {

					String[] args = new String[1];
					args[0] = String.valueOf(cursor.getInt(cursor
							.getColumnIndex("a._id")));

					database.delete("ZOUVERTURE", "_id=?", args);

				} while (cursor.moveToNext());
			}
			cursor.close();

		} catch (Exception e) {
			Log.d("Delete Ouverture", String.valueOf(e.getLocalizedMessage()));

		}

	}

	/**
	 * Returns every favourite as a map of "categoryId" and "postId", both row ids as text, in
	 * table order. No rows gives an empty list.
	 */
	public ArrayList<HashMap<String, String>> getFavorites() {
		String selectQuery = "select  _id, zrefcategoryfavorite, zrefpostfavorite  FROM ZCATEGORYPOSTFAVORITE";
		Cursor cursor = database.rawQuery(selectQuery, null);
		ArrayList<HashMap<String, String>> favorites = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map;
		if (cursor.moveToFirst()) {
			do {
				map = new HashMap<String, String>();
				map.put("categoryId", String.valueOf(cursor.getInt(1)));
				map.put("postId", String.valueOf(cursor.getInt(2)));
				favorites.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return favorites;
	}

	/**
	 * Builds trip-style article rows for a category and its direct children, matched by ZID or
	 * ZPARENT and ordered as in getCategoryArticles. Each row carries the driver name, price,
	 * distance and duration as display text, with the category title localized from
	 * getCategoryLabels.
	 */
	public ArrayList<Article> getArticlesWithDetails(int CategoryID) {
		ArrayList<Article> aArticlesList = new ArrayList<Article>();
		String selectCategoryQuery = "select  d._id,d.ztitle, ifnull(d.zthumburl,null),d.zdebut,d.zfin,d.zpanierpossible,d.zcontent,c.ztitle,c.zslug,c._id,c.zid,c.zparent,d.znouveau, d.ZVEHICULEDRIVER, d.ZDISTANCE, d.ZPRIXCOURSE, d.ZID, d.ZDUREE FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE (c.zid = ? OR c.zparent=?) "
				+ " ORDER BY c.zslug ASC, a.zordrecat ASC, d.zdebut DESC, d.zfin DESC,a.zordrecat ASC,d.zdate DESC";

		Cursor cursor = database.rawQuery(
				selectCategoryQuery,
				new String[] { String.valueOf(CategoryID),
						String.valueOf(CategoryID) });

		Log.d("CURSOR ARTICLE NB", "=" + cursor.getCount());

		// get labels for localizing titles
		HashMap<String, String[]> aArraysCategories = this
				.getCategoryLabels();
		String[] aCategoryTitleLoc;
		String[] aCategoryCodeLoc;
		aCategoryTitleLoc = aArraysCategories.get("catTitre");
		aCategoryCodeLoc = aArraysCategories.get("catSlug");

		if (cursor.moveToFirst()) {
			do {

				// Ecran carries the driver name here, or a single space when the column is null.
				String Ecran = " ";
				if (cursor.getString(cursor.getColumnIndex("ZVEHICULEDRIVER")) != null) {
					Ecran = cursor.getString(
							cursor.getColumnIndex("ZVEHICULEDRIVER"))
							.toString();
				}

				float Prix = cursor.getFloat(cursor
						.getColumnIndex("ZPRIXCOURSE"));
				String DecimalPrice = String.format(Locale.getDefault(),
						"%.2f", Prix);
				String PrixCourse;
				if (DecimalPrice.length() > 0 && Prix > 0) {
					PrixCourse = DecimalPrice + " €";
				} else {
					PrixCourse = " ";
				}

				float Distance = cursor.getFloat(cursor
						.getColumnIndex("ZDISTANCE"));
				String DecimalDistance = String.format(Locale.getDefault(),
						"%.2f", Distance);
				String Besoin;
				// A zero distance still shows, as "0.00 Km" in a dot-decimal locale. Only negative
				// values give a blank.
				if (DecimalDistance.length() > 0 && Distance >= 0) {
					Besoin = DecimalDistance + " Km";
				} else {
					Besoin = " ";
				}

				// ZDUREE is stored in seconds
				float Duree = cursor.getFloat(cursor.getColumnIndex("ZDUREE")) / 60;
				// Minutes are rounded to a whole number by %.0f, half up: 930 s is 15.5 min and
				// shows as "16 Min".
				String DecimalDuree = String.format(Locale.getDefault(),
						"%.0f", Duree);
				String DureeTrajet;
				if (DecimalDuree.length() > 0 && Duree >= 0) {
					DureeTrajet = DecimalDuree + " Min";
				} else {
					DureeTrajet = " ";
				}

				// Column 7 is c.ztitle and column 8 is c.zslug. A label found for the slug takes
				// precedence over the stored title.
				String CatTitreLoc = cursor.getString(7);
				String TitreCatLoc = lookupCategoryTitle(cursor.getString(8),
						aCategoryTitleLoc, aCategoryCodeLoc);
				if (TitreCatLoc.equals("")) {
					TitreCatLoc = CatTitreLoc;
				}

				// Compared with getCategoryArticles, the slot that holds formatted content there
				// gets the driver text here, and the basket icon is 0. The last three arguments
				// carry distance, duration and the post ZID from column 16.
				Article article = new Article(cursor.getInt(0),
						cursor.getString(1),
						(cursor.getString(2) != null ? cursor.getString(2) : ""), cursor
								.getString(3), cursor.getString(4), PrixCourse,
						cursor.getInt(5), cursor.getString(6), TitreCatLoc,
						cursor.getString(8), Ecran, 0, cursor.getInt(9), cursor.getInt(10), cursor.getInt(11),
						cursor.getInt(12), Besoin, DureeTrajet, cursor.getInt(16));
				aArticlesList.add(article);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return aArticlesList;
	}

	/**
	 * Deletes the gallery photos of every post whose ZTYPE matches the pattern with LIKE. As in
	 * deleteOpeningsByType, an exception is only logged, and photos already deleted stay deleted.
	 */
	public void deletePhotosByType(String TypePost) {

		String strQuery;
		Cursor cursor;
		try {

			strQuery = "SELECT a._id FROM ZPHOTOGALERIE a "
					+ " JOIN ZPOST b ON a.ZREFPOSTPOURPHOTO=b._id WHERE b.ZTYPE like ?";
			cursor = database.rawQuery(strQuery, new String[] { TypePost });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					String[] args = new String[1];
					args[0] = String.valueOf(cursor.getInt(cursor
							.getColumnIndex("_id")));
					database.delete("ZPHOTOGALERIE", "_id=?", args);

				} while (cursor.moveToNext());

			}

			cursor.close();

		} catch (Exception e) {
			Log.d("Delete Photo Galerie", String.valueOf(e.getLocalizedMessage()));
		}
	}

	/**
	 * Counts the different category titles among categories that hold posts and match CategoryID
	 * by ZID or ZPARENT. An aggregate without GROUP BY always returns one row, so the count can be
	 * read without checking for a row.
	 */
	public int countDistinctTitles(int CategoryID) {

		String selectCategoryQuery = "select  count(distinct(c.ztitle)) FROM ZCATEGORYPOST a INNER JOIN zcategory c ON a.zrefcategory=c._id INNER JOIN zpost d ON a.zrefpost=d._id WHERE c.zid = ? OR c.zparent=?"
				+ "ORDER BY c.zslug ASC, a.zordrecat ASC, d.zdebut DESC, d.zfin DESC,a.zordrecat ASC,d.zdate DESC";

		int nbtitres = 0;

		Cursor cursor = database.rawQuery(
				selectCategoryQuery,
				new String[] { String.valueOf(CategoryID),
						String.valueOf(CategoryID) });

		cursor.moveToFirst();
		nbtitres = cursor.getInt(0);

		cursor.close();
		return nbtitres;
	}

	/**
	 * Returns every basket line as a map of "categoryId", "postId" (row ids) and "qte", all as
	 * text. The supplement and formula columns are not read.
	 */
	public ArrayList<HashMap<String, String>> getShopBasketItems() {
		String selectQuery = "select  _id, zrefcategoryshopbasket, zrefpostshopbasket,zqte  FROM ZCATEGORYPOSTSHOPBASKET";
		Cursor cursor = database.rawQuery(selectQuery, null);
		ArrayList<HashMap<String, String>> shopbasketItems = new ArrayList<HashMap<String, String>>();

		HashMap<String, String> map;
		if (cursor.moveToFirst()) {
			do {
				map = new HashMap<String, String>();
				map.put("categoryId", String.valueOf(cursor.getInt(1)));
				map.put("postId", String.valueOf(cursor.getInt(2)));
				map.put("qte", String.valueOf(cursor.getInt(3)));

				shopbasketItems.add(map);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return shopbasketItems;
	}

	/**
	 * Counts the gallery photos of a post row. The row id is compared with LIKE, as text, so "1"
	 * matches 1 but not 10. COUNT always returns one row.
	 */
	public int countPhotos(int RefPost) {
		String strQuery = "SELECT COUNT(*) FROM ZPHOTOGALERIE WHERE ZREFPOSTPOURPHOTO like ? ";
		Cursor cursor = database.rawQuery(strQuery,
				new String[] { String.valueOf(RefPost) });
		int nbPhotos = 0;
		if (cursor.moveToFirst()) {
			nbPhotos = cursor.getInt(0);
		}
		cursor.close();
		return nbPhotos;
	}

	/**
	 * Empties ZREFRESHPARAM so that the next insertRefreshParam leaves a single row for
	 * findRefreshParam.
	 */
	public void deleteRefreshParam() {

		database.delete("ZREFRESHPARAM", null, null);
	}

	/**
	 * Returns the large image URLs of a post's gallery in ZORDREPHOTO order. The row id is matched
	 * as text through LIKE. No photos gives an empty list.
	 */
	public ArrayList<String> getPhotoUrls(int PostRowId) {

		String selectQuery = "SELECT  ZURLLARGE FROM ZPHOTOGALERIE WHERE ZREFPOSTPOURPHOTO like ? ORDER BY ZORDREPHOTO ASC";
		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(PostRowId) });
		ArrayList<String> photoUrl = new ArrayList<String>();
		String Url;
		if (cursor.moveToFirst()) {
			do {

				Url = cursor.getString(cursor.getColumnIndex("ZURLLARGE"));
				photoUrl.add(Url);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return photoUrl;

	}

	/**
	 * Deletes categories that no post links to, unless another category names them as parent
	 * through ZREFCATEGORYPARENT. Those links come from linkParentCategories, so parent categories
	 * without their own posts survive only if that has run.
	 */
	public void removeOrphanCategories() {

		String strQuery = "SELECT _id,ZID FROM ZCATEGORY WHERE _id NOT IN (select distinct zrefcategory from zcategorypost)";
		Cursor cursor = database.rawQuery(strQuery, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				// categories that are parent of other categories are kept
				String strQuery2 = "SELECT COUNT(*) FROM ZCATEGORY WHERE ZREFCATEGORYPARENT = ?";
				Cursor cursor2 = database.rawQuery(
						strQuery2,
						new String[] { String.valueOf(cursor.getInt(cursor
								.getColumnIndex("_id"))) });
				// COUNT(*) always yields one row, so this check always passes, and the decision
				// rests on the count itself.
				if (cursor2.getCount() > 0) {
					cursor2.moveToFirst();

					if (cursor2.getInt(0) <= 0) {
						deleteCategory(cursor.getInt(cursor
								.getColumnIndex("_id")));
					}

				}

				cursor2.close();

			} while (cursor.moveToNext());
		}
		cursor.close();

	}

	/**
	 * Counts the visuals of a post whose ZVISUEL_VIDEO is "V", the same set getVisuels returns.
	 * The ORDER BY does not change a single count.
	 */
	public int countVideos(int RefPost) {
		String strQuery = "SELECT COUNT(*) FROM ZVISUELPOST WHERE ZILLUSTREPOST like ? AND ZVISUEL_VIDEO like ? ORDER BY ZORDREVISUEL ASC";
		Cursor cursor = database.rawQuery(strQuery, new String[] {
				String.valueOf(RefPost), "V" });
		int nbVideos = 0;
		if (cursor.moveToFirst()) {
			nbVideos = cursor.getInt(0);
		}
		cursor.close();
		return nbVideos;
	}

	/**
	 * Resolves parent links for every category with a positive ZPARENT. It finds the parent by its
	 * server ZID and stores the parent's local row id in ZREFCATEGORYPARENT, which
	 * removeOrphanCategories then counts.
	 */
	public void linkParentCategories() {

		String strQuery = "SELECT _id,ZID,ZTITLE,ZPARENT FROM ZCATEGORY WHERE ZPARENT > 0";
		Cursor cursor = database.rawQuery(strQuery, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				// The parent must be stored locally. A ZPARENT naming a category that is absent
				// leaves aCategParent null, and the next line throws.
				Category aCategParent = findCategoryByZid(cursor.getInt(cursor
						.getColumnIndex("ZPARENT")));
				ContentValues newCat = new ContentValues();
				newCat.put("ZREFCATEGORYPARENT", aCategParent.getRowId());

				String[] argsCat = new String[1];

				argsCat[0] = String.valueOf(cursor.getInt(cursor
						.getColumnIndex("_id")));
				database.update("ZCATEGORY", newCat, "_id = ?", argsCat);

			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	/**
	 * Returns the visuals of a post row whose ZVISUEL_VIDEO is "V", in ZORDREVISUEL order,
	 * matching the count from countVideos.
	 */
	public ArrayList<VisuelItem> getVisuels(int RefPost) {
		ArrayList<VisuelItem> visuels = new ArrayList<VisuelItem>();
		String strQuery = "SELECT _id,ZORDREVISUEL, ZILLUSTREPOST, ZVISUEL_DESC, ZVISUEL_TITRE, ZVISUEL_URL, ZVISUEL_VIDEO FROM ZVISUELPOST WHERE ZILLUSTREPOST like ? AND ZVISUEL_VIDEO like ? ORDER BY ZORDREVISUEL ASC";
		Cursor cursor = database.rawQuery(strQuery, new String[] {
				String.valueOf(RefPost), "V" });

		VisuelItem visuel;
		if (cursor.moveToFirst()) {
			do {
				visuel = new VisuelItem(cursor.getInt(cursor
						.getColumnIndex("_id")), cursor.getInt(cursor
						.getColumnIndex("ZORDREVISUEL")),
						cursor.getString(cursor.getColumnIndex("ZVISUEL_DESC")),
						cursor.getString(cursor
								.getColumnIndex("ZVISUEL_TITRE")),
						cursor.getString(cursor.getColumnIndex("ZVISUEL_URL")),
						cursor.getString(cursor.getColumnIndex("ZVISUEL_VIDEO")));
				visuels.add(visuel);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return visuels;
	}

	/**
	 * Handles the posts of the wpsc-product type. Favourites among them are kept and flagged with
	 * ZGEO_ONLY_FAVORI = 1, and all others are fully removed through deletePost. The first branch
	 * of the WHERE pairs each product with every ZPOST row, so a product can come back in several
	 * rows. Repeated updates or deletes of the same id change nothing further.
	 */
	public void removeProductPosts() {
		String strQueryImages = "SELECT a._id, a.ZTITLE FROM ZPOST a, ZPOST b WHERE (a."
				+ "ZTYPE"
				+ " like '"
				+ "wpsc-product"
				+ "') OR ( (a."
				+ "_id"
				+ " = b."
				+ "ZPARENT"
				+ ") AND (a."
				+ "ZTYPE"
				+ " like '" + "wpsc-product" + "') )";

		Cursor cursor = database.rawQuery(strQueryImages, null);
		ArrayList<Post> aPostsList = new ArrayList<Post>();
		if (cursor.getCount() > 0) {

			// The cursor is a result set read before any deletes, so each selected id is processed
			// once per row returned.
			cursor.moveToFirst();

			do {

				// on commence par les favoris
				if (isPostFavorite(cursor.getInt(cursor.getColumnIndex("_id")))) {

					ContentValues newPost = new ContentValues();

					newPost.put("ZGEO_ONLY_FAVORI", 1);

					// update
					database.update("ZPOST", newPost, "_id = ?",

					new String[] { String.valueOf(cursor.getInt(cursor
							.getColumnIndex("_id"))) });

				} else {
					deletePost(cursor.getInt(cursor.getColumnIndex("_id")));
				}

			} while (cursor.moveToNext());

		}
		cursor.close();

		return;

	}

	/**
	 * Returns the full post for a server id ZID, including the ZGEO_, vehicle and trip columns, or
	 * null when absent. savePost relies on it to choose between update and insert.
	 */
	public Post findPostById(int ID) {

		Post post;
		Cursor cursor = database.query(
				true,
				"ZPOST",

				new String[] { "_id", "ZCOMMENT_COUNT", "ZID", "ZINSCRIPTION",
						"ZNOUVEAU", "ZPANIERPOSSIBLE", "ZDATE", "ZDEBUT",
						"ZDUREE_SERVICE_MIDI", "ZDUREE_SERVICE_SOIR", "ZFIN",
						"ZINFO_LATI", "ZINFO_LONGI", "ZMODIFIED", "ZRELACHE1",
						"ZRELACHE2", "ZRELACHE3", "ZRELACHE4", "ZRELACHE5",
						"ZRELACHEDEBUT", "ZRELACHEFIN", "ZAUTHOR",
						"ZCOMMENT_STATUS", "ZCONTENT", "ZEXCERPT",
						"ZINFO_ACCES", "ZINFO_ADRAPPLI", "ZINFO_ADRESSE",
						"ZINFO_JOURHORAIRETEXT", "ZINFO_MAILCONTACT",
						"ZINFO_MAILRESERV", "ZINFO_PAIEMENT",
						"ZINFO_PRESENTATION", "ZINFO_TELCONTACT",
						"ZINFO_TELRESERV", "ZSLUG", "ZSTATUS",
						"ZTHUMB_LARGE_URL", "ZTHUMBURL", "ZTITLE",
						"ZTITLE_PLAIN", "ZTYPE", "ZURL", "ZINFO_DESCTARIF",
						"ZGEO_ONLY_FAVORI", "ZGEO_WPSC_IS_DONATION",
						"ZGEO_CRFP_AVERAGE_RATING", "ZGEO_CRFP_TOTAL_RATINGS",
						"ZGEO_WEIGHT", "ZGEO_WPSC_PRICE",
						"ZGEO_WPSC_SPECIAL_PRICE", "ZGEO_WPSC_STOCK",
						"ZGEO_ADDI_EMAIL", "ZGEO_ADDI_FAX",
						"ZGEO_ADDI_MOBILE", "ZGEO_ADDI_PHONE",
						"ZGEO_DISPLAY_WEIGHT_AS", "ZGEO_JOURHORAIRETEXT",
						"ZGEO_WEIGHT_UNIT", "ZGEO_WPSC_SKU", "ZVEHICULEDRIVER",
						"ZPRISEENCHARGE", "ZPARENT", "ZPRIXCOURSE",
						"ZDISTANCE", "ZDUREE", "ZDATEDEP", "ZDATEARR",
						"ZINFO_ACPTE_PERCENT", "ZINFO_INTERVALLERESA",
						"ZINFO_DELAILIVRAISON", "ZINFO_NBJOURRESA",
						"ZINFO_APPLIPAYERPARCARTE", "ZINFO_APPLIPAYERABORD",
						"ZLANGUAGE", "ZDESCRIPTIONENGLISH",
						"ZINFO_MULTILANGUES", "ZINFO_RICHPUSH" },
				"ZID=" + ID, null, null, null, null, null);
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();

			post = new Post(cursor.getInt(cursor.getColumnIndex("_id")), cursor
					.getInt(cursor.getColumnIndex("ZCOMMENT_COUNT")),
					cursor.getInt(cursor.getColumnIndex("ZID")), cursor
							.getInt(cursor.getColumnIndex("ZINSCRIPTION")),
					cursor.getInt(cursor.getColumnIndex("ZNOUVEAU")), cursor
							.getInt(cursor.getColumnIndex("ZPANIERPOSSIBLE")),
					cursor.getString(cursor.getColumnIndex("ZDATE")), cursor
							.getString(cursor.getColumnIndex("ZDEBUT")), cursor
							.getFloat(cursor
									.getColumnIndex("ZDUREE_SERVICE_MIDI")),
					cursor.getFloat(cursor
							.getColumnIndex("ZDUREE_SERVICE_SOIR")), cursor
							.getString(cursor.getColumnIndex("ZFIN")), cursor
							.getFloat(cursor.getColumnIndex("ZINFO_LATI")),
					cursor.getFloat(cursor.getColumnIndex("ZINFO_LONGI")),
					cursor.getString(cursor.getColumnIndex("ZMODIFIED")),
					cursor.getString(cursor.getColumnIndex("ZRELACHE1")),
					cursor.getString(cursor.getColumnIndex("ZRELACHE2")),
					cursor.getString(cursor.getColumnIndex("ZRELACHE3")),
					cursor.getString(cursor.getColumnIndex("ZRELACHE4")),
					cursor.getString(cursor.getColumnIndex("ZRELACHE5")),
					cursor.getString(cursor.getColumnIndex("ZRELACHEDEBUT")),
					cursor.getString(cursor.getColumnIndex("ZRELACHEFIN")),
					cursor.getString(cursor.getColumnIndex("ZAUTHOR")), cursor
							.getString(cursor
									.getColumnIndex("ZCOMMENT_STATUS")),
					cursor.getString(cursor.getColumnIndex("ZCONTENT")),
					cursor.getString(cursor.getColumnIndex("ZEXCERPT")),
					cursor.getString(cursor.getColumnIndex("ZINFO_ACCES")),
					cursor.getString(cursor.getColumnIndex("ZINFO_ADRAPPLI")),
					cursor.getString(cursor.getColumnIndex("ZINFO_ADRESSE")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_JOURHORAIRETEXT")), cursor
							.getString(cursor
									.getColumnIndex("ZINFO_MAILCONTACT")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_MAILRESERV")), cursor
							.getString(cursor.getColumnIndex("ZINFO_PAIEMENT")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_PRESENTATION")), cursor
							.getString(cursor
									.getColumnIndex("ZINFO_TELCONTACT")),
					cursor.getString(cursor.getColumnIndex("ZINFO_TELRESERV")),
					cursor.getString(cursor.getColumnIndex("ZSLUG")), cursor
							.getString(cursor.getColumnIndex("ZSTATUS")),
					cursor.getString(cursor
							.getColumnIndex("ZTHUMB_LARGE_URL")),
					cursor.getString(cursor.getColumnIndex("ZTHUMBURL")),
					cursor.getString(cursor.getColumnIndex("ZTITLE")),
					cursor.getString(cursor.getColumnIndex("ZTITLE_PLAIN")),
					cursor.getString(cursor.getColumnIndex("ZTYPE")), cursor
							.getString(cursor.getColumnIndex("ZURL")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_DESCTARIF")), cursor
							.getInt(cursor.getColumnIndex("ZGEO_ONLY_FAVORI")),
					cursor.getInt(cursor
							.getColumnIndex("ZGEO_WPSC_IS_DONATION")), cursor
							.getFloat(cursor
									.getColumnIndex("ZGEO_CRFP_AVERAGE_RATING")),
					cursor.getFloat(cursor
							.getColumnIndex("ZGEO_CRFP_TOTAL_RATINGS")),
					cursor.getFloat(cursor.getColumnIndex("ZGEO_WEIGHT")),
					cursor.getFloat(cursor.getColumnIndex("ZGEO_WPSC_PRICE")),
					cursor.getFloat(cursor
							.getColumnIndex("ZGEO_WPSC_SPECIAL_PRICE")),
					cursor.getFloat(cursor.getColumnIndex("ZGEO_WPSC_STOCK")),
					cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_EMAIL")),
					cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_FAX")),
					cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_MOBILE")),
					cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_PHONE")),
					cursor.getString(cursor
							.getColumnIndex("ZGEO_DISPLAY_WEIGHT_AS")), cursor
							.getString(cursor
									.getColumnIndex("ZGEO_JOURHORAIRETEXT")),
					cursor.getString(cursor
							.getColumnIndex("ZGEO_WEIGHT_UNIT")), cursor
							.getString(cursor.getColumnIndex("ZGEO_WPSC_SKU")),
					cursor.getString(cursor.getColumnIndex("ZVEHICULEDRIVER")),
					cursor.getFloat(cursor.getColumnIndex("ZPRISEENCHARGE")),
					cursor.getInt(cursor.getColumnIndex("ZPARENT")),
					cursor.getFloat(cursor.getColumnIndex("ZPRIXCOURSE")),
					cursor.getFloat(cursor.getColumnIndex("ZDISTANCE")),
					cursor.getFloat(cursor.getColumnIndex("ZDUREE")),
					cursor.getString(cursor.getColumnIndex("ZDATEDEP")),
					cursor.getString(cursor.getColumnIndex("ZDATEARR")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_ACPTE_PERCENT")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_INTERVALLERESA")),
					cursor.getString(cursor
							.getColumnIndex("ZINFO_DELAILIVRAISON")),
					cursor.getString(cursor.getColumnIndex("ZINFO_NBJOURRESA")),
					cursor.getInt(cursor
							.getColumnIndex("ZINFO_APPLIPAYERPARCARTE")),
					cursor.getInt(cursor
							.getColumnIndex("ZINFO_APPLIPAYERABORD")),
					cursor.getInt(cursor.getColumnIndex("ZINFO_RICHPUSH")),
					cursor.getString(cursor.getColumnIndex("ZLANGUAGE")),
					cursor.getString(cursor
							.getColumnIndex("ZDESCRIPTIONENGLISH")),
					cursor.getInt(cursor
							.getColumnIndex("ZINFO_MULTILANGUES")));

			cursor.close();
		} else {
			post = null;
			cursor.close();
		}

		return post;

	}

	/**
	 * Walks every category and deletes those that are neither favourites nor typed "post".
	 * getCategoryType decides the type from the first distinct ZTYPE among linked posts, and an
	 * empty type (no posts) leads to deletion.
	 */
	public void removeUnusedCategories() {

		String strQuery = "SELECT _id FROM ZCATEGORY";
		Cursor cursor = database.rawQuery(strQuery, null);
		ArrayList<Post> aPostsList = new ArrayList<Post>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				// SI LA CATEGORIE A UN FAVORI, ON NE LA TOUCHE PAS
				if (isCategoryFavorite(cursor.getInt(cursor
						.getColumnIndex("_id")))) {
					// In a do-while, continue jumps to the moveToNext condition, so the loop still
					// advances to the next category.
					continue;
				} else {
					String CategoryType = getCategoryType(cursor.getInt(cursor
							.getColumnIndex("_id")));

					// SINON SI LA CATEGORIE A DES POSTS DE TYPE post, ON NE
					// LA SUPPRIME PAS
					if (CategoryType.equals("post")) {
						continue;
					} else {

						deleteCategory(cursor.getInt(cursor.getColumnIndex("_id")));
					}
				}
			} while (cursor.moveToNext());

		}
		cursor.close();

		return;

	}

	/**
	 * Inserts a placeholder post row with only ZID set. A later savePost for the same server id
	 * finds it through findPostById and updates it instead of adding a second row. Returns the new
	 * row id, or -1.
	 */
	public int insertPostById(int PostId) {

		long result = 0;
		ContentValues newPost = new ContentValues();

		newPost.put("ZID", PostId);
		result = database.insert("ZPOST", null, newPost);

		return (int) result;

	}

	public void deleteRefreshDate() {

		database.delete("ZREFRESHDATE", null, null);

	}

	/**
	 * Reads the first stored refresh value, in seconds as text, converts it through
	 * DateUtils.formatIsoTimestamp, and returns the text with spaces replaced by '+'. Returns null
	 * when ZREFRESHDATE is empty.
	 */
	public String getLastRefresh() {
		Cursor cursor = database.query(true, "ZREFRESHDATE",
				new String[] { "ZDATETIME_LAST_REFRESH" }, null, null, null, null,
				null, null);
		String LastRefresh = null;
		String formatedDate = "";

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			String unixtime = "";

			DateUtils dateUtils = new DateUtils();

			unixtime = cursor.getString(cursor
					.getColumnIndex("ZDATETIME_LAST_REFRESH"));

			// A value stored with a decimal point is reread as a float and printed without
			// decimals: "1500.0" becomes "1500". Integer text passes through unchanged.
			if (unixtime.indexOf(".") != -1) {
				float ex = cursor.getFloat(cursor
						.getColumnIndex("ZDATETIME_LAST_REFRESH"));
				unixtime = String.format(Locale.getDefault(), "%.0f", ex);
			}

			formatedDate = dateUtils.formatIsoTimestamp(unixtime);
			LastRefresh = formatedDate.replace(" ", "+");
		}
		cursor.close();

		return LastRefresh;

	}

	/**
	 * Returns a list that is either empty or holds the one post whose local _id equals ID, read
	 * with the same full column set as findPostById.
	 */
	public ArrayList<Post> getPostById(int ID) {
		String whereClause = "_id=" + ID;
		Cursor cursor = database.query(
				true,

				"ZPOST",
				new String[] { "_id", "ZCOMMENT_COUNT", "ZID", "ZINSCRIPTION",
						"ZNOUVEAU", "ZPANIERPOSSIBLE", "ZDATE", "ZDEBUT",
						"ZDUREE_SERVICE_MIDI", "ZDUREE_SERVICE_SOIR", "ZFIN",
						"ZINFO_LATI", "ZINFO_LONGI", "ZMODIFIED", "ZRELACHE1",
						"ZRELACHE2", "ZRELACHE3", "ZRELACHE4", "ZRELACHE5",
						"ZRELACHEDEBUT", "ZRELACHEFIN", "ZAUTHOR",
						"ZCOMMENT_STATUS", "ZCONTENT", "ZEXCERPT",
						"ZINFO_ACCES", "ZINFO_ADRAPPLI", "ZINFO_ADRESSE",
						"ZINFO_JOURHORAIRETEXT", "ZINFO_MAILCONTACT",
						"ZINFO_MAILRESERV", "ZINFO_PAIEMENT",
						"ZINFO_PRESENTATION", "ZINFO_TELCONTACT",
						"ZINFO_TELRESERV", "ZSLUG", "ZSTATUS",
						"ZTHUMB_LARGE_URL", "ZTHUMBURL", "ZTITLE",
						"ZTITLE_PLAIN", "ZTYPE", "ZURL", "ZINFO_DESCTARIF",
						"ZGEO_ONLY_FAVORI", "ZGEO_WPSC_IS_DONATION",
						"ZGEO_CRFP_AVERAGE_RATING", "ZGEO_CRFP_TOTAL_RATINGS",
						"ZGEO_WEIGHT", "ZGEO_WPSC_PRICE",
						"ZGEO_WPSC_SPECIAL_PRICE", "ZGEO_WPSC_STOCK",
						"ZGEO_ADDI_EMAIL", "ZGEO_ADDI_FAX",
						"ZGEO_ADDI_MOBILE", "ZGEO_ADDI_PHONE",
						"ZGEO_DISPLAY_WEIGHT_AS", "ZGEO_JOURHORAIRETEXT",
						"ZGEO_WEIGHT_UNIT", "ZGEO_WPSC_SKU", "ZVEHICULEDRIVER",
						"ZPRISEENCHARGE", "ZPARENT", "ZPRIXCOURSE",
						"ZDISTANCE", "ZDUREE", "ZDATEDEP", "ZDATEARR",
						"ZINFO_ACPTE_PERCENT", "ZINFO_INTERVALLERESA",
						"ZINFO_DELAILIVRAISON", "ZINFO_NBJOURRESA",
						"ZINFO_APPLIPAYERPARCARTE", "ZINFO_APPLIPAYERABORD",
						"ZLANGUAGE", "ZDESCRIPTIONENGLISH",
						"ZINFO_MULTILANGUES", "ZINFO_RICHPUSH" }, whereClause,
				null, null, null, null, null);

		ArrayList<Post> aPostsList = new ArrayList<Post>();
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			do {
				Post post;
				post = new Post(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getInt(cursor.getColumnIndex("ZCOMMENT_COUNT")), cursor.getInt(cursor.getColumnIndex("ZID")), cursor.getInt(cursor.getColumnIndex("ZINSCRIPTION")),
						cursor.getInt(cursor.getColumnIndex("ZNOUVEAU")), cursor.getInt(cursor.getColumnIndex("ZPANIERPOSSIBLE")), cursor.getString(cursor.getColumnIndex("ZDATE")), cursor.getString(cursor.getColumnIndex("ZDEBUT")),
						cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_MIDI")), cursor.getFloat(cursor.getColumnIndex("ZDUREE_SERVICE_SOIR")), cursor.getString(cursor.getColumnIndex("ZFIN")),
						cursor.getFloat(cursor.getColumnIndex("ZINFO_LATI")), cursor.getFloat(cursor.getColumnIndex("ZINFO_LONGI")), cursor.getString(cursor.getColumnIndex("ZMODIFIED")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE1")), cursor.getString(cursor.getColumnIndex("ZRELACHE2")), cursor.getString(cursor.getColumnIndex("ZRELACHE3")),
						cursor.getString(cursor.getColumnIndex("ZRELACHE4")), cursor.getString(cursor.getColumnIndex("ZRELACHE5")), cursor.getString(cursor.getColumnIndex("ZRELACHEDEBUT")),
						cursor.getString(cursor.getColumnIndex("ZRELACHEFIN")), cursor.getString(cursor.getColumnIndex("ZAUTHOR")), cursor.getString(cursor.getColumnIndex("ZCOMMENT_STATUS")),
						cursor.getString(cursor.getColumnIndex("ZCONTENT")), cursor.getString(cursor.getColumnIndex("ZEXCERPT")), cursor.getString(cursor.getColumnIndex("ZINFO_ACCES")),
						cursor.getString(cursor.getColumnIndex("ZINFO_ADRAPPLI")), cursor.getString(cursor.getColumnIndex("ZINFO_ADRESSE")), cursor.getString(cursor.getColumnIndex("ZINFO_JOURHORAIRETEXT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_MAILCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_MAILRESERV")), cursor.getString(cursor.getColumnIndex("ZINFO_PAIEMENT")),
						cursor.getString(cursor.getColumnIndex("ZINFO_PRESENTATION")), cursor.getString(cursor.getColumnIndex("ZINFO_TELCONTACT")), cursor.getString(cursor.getColumnIndex("ZINFO_TELRESERV")),
						cursor.getString(cursor.getColumnIndex("ZSLUG")), cursor.getString(cursor.getColumnIndex("ZSTATUS")), cursor.getString(cursor.getColumnIndex("ZTHUMB_LARGE_URL")),
						cursor.getString(cursor.getColumnIndex("ZTHUMBURL")), cursor.getString(cursor.getColumnIndex("ZTITLE")), cursor.getString(cursor.getColumnIndex("ZTITLE_PLAIN")),
						cursor.getString(cursor.getColumnIndex("ZTYPE")), cursor.getString(cursor.getColumnIndex("ZURL")), cursor.getString(cursor.getColumnIndex("ZINFO_DESCTARIF")),
						cursor.getInt(cursor.getColumnIndex("ZGEO_ONLY_FAVORI")), cursor.getInt(cursor.getColumnIndex("ZGEO_WPSC_IS_DONATION")),
						cursor.getFloat(cursor.getColumnIndex("ZGEO_CRFP_AVERAGE_RATING")), cursor.getFloat(cursor.getColumnIndex("ZGEO_CRFP_TOTAL_RATINGS")),
						cursor.getFloat(cursor.getColumnIndex("ZGEO_WEIGHT")), cursor.getFloat(cursor.getColumnIndex("ZGEO_WPSC_PRICE")),
						cursor.getFloat(cursor.getColumnIndex("ZGEO_WPSC_SPECIAL_PRICE")), cursor.getFloat(cursor.getColumnIndex("ZGEO_WPSC_STOCK")),
						cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_EMAIL")), cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_FAX")),
						cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_MOBILE")), cursor.getString(cursor.getColumnIndex("ZGEO_ADDI_PHONE")),
						cursor.getString(cursor.getColumnIndex("ZGEO_DISPLAY_WEIGHT_AS")), cursor.getString(cursor
								.getColumnIndex("ZGEO_JOURHORAIRETEXT")), cursor.getString(cursor.getColumnIndex("ZGEO_WEIGHT_UNIT")),
						cursor.getString(cursor.getColumnIndex("ZGEO_WPSC_SKU")), cursor.getString(cursor.getColumnIndex("ZVEHICULEDRIVER")), cursor.getFloat(cursor.getColumnIndex("ZPRISEENCHARGE")),
						cursor.getInt(cursor.getColumnIndex("ZPARENT")), cursor.getFloat(cursor.getColumnIndex("ZPRIXCOURSE")), cursor.getFloat(cursor.getColumnIndex("ZDISTANCE")),
						cursor.getFloat(cursor.getColumnIndex("ZDUREE")), cursor.getString(cursor.getColumnIndex("ZDATEDEP")), cursor.getString(cursor.getColumnIndex("ZDATEARR")),
						cursor.getString(cursor.getColumnIndex("ZINFO_ACPTE_PERCENT")), cursor.getString(cursor.getColumnIndex("ZINFO_INTERVALLERESA")),
						cursor.getString(cursor.getColumnIndex("ZINFO_DELAILIVRAISON")), cursor.getString(cursor.getColumnIndex("ZINFO_NBJOURRESA")),
						cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERPARCARTE")), cursor.getInt(cursor.getColumnIndex("ZINFO_APPLIPAYERABORD")),
						cursor.getInt(cursor.getColumnIndex("ZINFO_RICHPUSH")), cursor.getString(cursor.getColumnIndex("ZLANGUAGE")),
						cursor.getString(cursor.getColumnIndex("ZDESCRIPTIONENGLISH")), cursor.getInt(cursor.getColumnIndex("ZINFO_MULTILANGUES")));

				aPostsList.add(post);
			} while (cursor.moveToNext());

		}

		cursor.close();
		return aPostsList;
	}

	/**
	 * Returns the end time of the first range linked to a post row. It returns an empty string
	 * when the post has no link. The link must point at an existing range, because the second
	 * cursor is read without checking for a row.
	 */
	public String getDayEndTime(int PostRowID) {

		Cursor cursor = database.query(true, "ZDAYTIMEPOST", new String[] {
				"_id", "ZREFDAYTIME" }, "ZREFPOSTDAYTIME=" + PostRowID, null,
				null, null, null, "1");
		String strEndTime = "";
		// No link means no range to read, so the empty text is returned after closing the cursor.
		if (cursor.getCount() == 0) {
			cursor.close();
			return strEndTime;
		}

		cursor.moveToFirst();

		Cursor cursor2 = database.query(true, "ZDAYTIMERANGE",
				new String[] { "_id", "ZENDTIME" }, "_id="
						+ cursor.getInt(cursor.getColumnIndex("ZREFDAYTIME")),
				null, null, null, null, "1");
		cursor2.moveToFirst();
		strEndTime = cursor2.getString(cursor2.getColumnIndex("ZENDTIME"));

		cursor2.close();
		cursor.close();
		return strEndTime;

	}

	/**
	 * Loads the localization tables from the ZDESCAT of one admin category. "90-admin" is used
	 * when there is no admin post or the first one is single-language. Otherwise the
	 * kslugAProposExactSpecial resource slug is used. When the language resource is not "Francais"
	 * and that category is missing or has no posts, it falls back to "90-admin".
	 */
	public HashMap<String, String[]> getCategoryLabels() {
		// récupère les categories
		ArrayList<Post> postsList = getPostsByCategorySlug("%admin");
		Post aCategoryPost = null;
		if (postsList.size() > 0) {
			// solo post
			aCategoryPost = postsList.get(0);
		}

		String categoryslug;

		if (aCategoryPost == null) {
			categoryslug = "90-admin";
		} else {
			if (aCategoryPost.getMultiLangues() == 0) {
				// single language
				categoryslug = "90-admin";
			} else {
				// multilingual
				categoryslug = context.getResources().getString(
						R.string.kslugAProposExactSpecial);
				if (!context.getResources().getString(R.string.langue).equals("Francais")) {
					Category aCategory = findCategoryBySlug(context.getResources().getString(
							R.string.kslugAProposExactSpecial));
					// fall back to 90-admin when the category is missing or empty
					if (aCategory==null || aCategory.getPostCount()==0)
						categoryslug="90-admin";
				}
			}
		}

		// Ten columns are fetched, but only ZDESCAT is used from the row.
		String[] CategoryTable = new String[10];
		CategoryTable[0] = "_id";
		CategoryTable[1] = "ZID";
		CategoryTable[2] = "ZPARENT";
		CategoryTable[3] = "ZPOST_COUNT";
		CategoryTable[4] = "ZREFCATEGORYPARENT";
		CategoryTable[5] = "ZCOULEURSECTION";
		CategoryTable[6] = "ZDESCAT";
		CategoryTable[7] = "ZIMAGEURL";
		CategoryTable[8] = "ZSLUG";
		CategoryTable[9] = "ZTITLE";

		String whereClause = "ZSLUG= ?";
		String[] whereArgs = { categoryslug };

		Cursor cursor = database.query("ZCATEGORY", CategoryTable, whereClause,
				whereArgs, null, null, null);

		HashMap<String, String[]> aCategoryLabels = new HashMap<String, String[]>();
		// No category with the chosen slug gives an empty map, in which "catTitre" and "catSlug"
		// are absent.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			String[] SplittedString;
			// ZDESCAT holds "titles|slugs|persMini|persMaxi", each a comma list

			SplittedString = cursor.getString(
					cursor.getColumnIndex("ZDESCAT")).split("\\|");
			// For example, ZDESCAT "Cars,Vans|cars,vans|1,2|4,8" gives catTitre {Cars, Vans},
			// catSlug {cars, vans}, catPersMini {1, 2} and catPersMaxi {4, 8}. At least three '|'
			// separators are needed, because fewer parts make the index 3 lookup throw.
			String[] catTitreList = SplittedString[0].split("\\,");
			String[] catSlugList  = SplittedString[1].split("\\,");
			String[] catPersMiniList = SplittedString[2].split("\\,");
			String[] catPersMaxiList = SplittedString[3].split("\\,");

			aCategoryLabels.put("catTitre", catTitreList);
			aCategoryLabels.put("catSlug", catSlugList);
			aCategoryLabels.put("catPersMini", catPersMiniList);
			aCategoryLabels.put("catPersMaxi", catPersMaxiList);

		}

		cursor.close();
		return aCategoryLabels;

	}

	/**
	 * Returns every order, highest ZMODIFIED first, with price and deposit turned into display
	 * text. For example, price "12.5" shows as "12.50 €" in a dot-decimal locale, and 0 shows as a
	 * single space.
	 */
	public ArrayList<Order> getOrders() {
		String selectQuery = "SELECT  _id, ZPLANNINGID,  ZDATERESA,  ZSTATUS,  ZLASTNAME,  ZFIRSTNAME,  ZADDRESS,  ZZIPCODE,  ZCITY,  ZCOUNTRY,  ZEMAIL,  ZTELEPHONE,  ZNUMCLIENT,  ZVEHICULEID,  ZVEHICULENAME,  ZVEHICULEDRIVER,  ZDATEDEPART,  ZDATEARRIVEE,  ZORIGINELAT,  ZORIGINELONG,  ZDESTLAT,  ZDESTLONG,  ZDISTANCE,  ZNBPERS,  ZUNITKMPRICE,  ZPRIXCOURSE,  ZMODIFIED,  ZCOUPONCODE,  ZCOUPONTYPE,  ZCOUPONMONTANT,  ZORIGINETEXT,  ZDESTTEXT,  ZPRISEENCHARGE,  ZDUREE,  ZPAYONBOARD,  ZACPTEPERCENT,  ZACPTEMT,  ZDRIVERPHONE,  ZDRIVERMAIL,  ZEXTRAFIELD1,  ZEXTRAFIELD2,  ZEXTRAFIELD3,  ZEXTRAFIELD4,  ZEXTRAFIELD5 FROM ZORDERS ORDER BY ZMODIFIED DESC";
		Cursor cursor = database.rawQuery(selectQuery, null);
		ArrayList<Order> aOrdersList = new ArrayList<Order>();
		if (cursor.moveToFirst()) {
			do {
				String PrixCourse = new String();
				String PrixAchteInitial = new String();

				Log.d("PRIXCOURSE",
						"="
								+ cursor.getString(cursor
										.getColumnIndex("ZPRIXCOURSE")));
				// ZPRIXCOURSE must hold a number as text, because Float.parseFloat throws on null
				// or non-numeric text.
				float Prix = Float.parseFloat(cursor.getString(cursor
						.getColumnIndex("ZPRIXCOURSE")));
				String DecimalPrice = String.format(Locale.getDefault(),
						"%.2f", Prix);
				if (DecimalPrice.length() > 0 && Prix > 0) {
					PrixCourse = DecimalPrice + " €";
				} else {
					PrixCourse = " ";
				}

				float PrixAchte = 0;
				// A single space in ZACPTEMT stands for no deposit and keeps it at 0. Any other
				// value must parse as a number.
				if (!cursor.getString(cursor.getColumnIndex("ZACPTEMT"))
						.equals(" ")) {
					PrixAchte = Float.parseFloat(cursor.getString(cursor
							.getColumnIndex("ZACPTEMT")));
				}
				DecimalPrice = String.format(Locale.getDefault(), "%.2f",
						PrixAchte);
				if (DecimalPrice.length() > 0 && PrixAchte > 0) {
					PrixAchteInitial = DecimalPrice + " €";
				} else {
					PrixAchteInitial = " ";
				}

				Order order = new Order(
						cursor.getInt(cursor.getColumnIndex("_id")),
						cursor.getString(cursor.getColumnIndex("ZPLANNINGID")),
						cursor.getString(cursor.getColumnIndex("ZDATERESA")),
						cursor.getString(cursor.getColumnIndex("ZSTATUS")),
						cursor.getString(cursor.getColumnIndex("ZLASTNAME")),
						cursor.getString(cursor.getColumnIndex("ZFIRSTNAME")),
						cursor.getString(cursor.getColumnIndex("ZADDRESS")),
						cursor.getString(cursor.getColumnIndex("ZZIPCODE")),
						cursor.getString(cursor.getColumnIndex("ZCITY")),
						cursor.getString(cursor.getColumnIndex("ZCOUNTRY")),
						cursor.getString(cursor.getColumnIndex("ZEMAIL")),
						cursor.getString(cursor.getColumnIndex("ZTELEPHONE")),
						cursor.getString(cursor.getColumnIndex("ZNUMCLIENT")),
						cursor.getString(cursor.getColumnIndex("ZVEHICULEID")),
						cursor.getString(cursor.getColumnIndex("ZVEHICULENAME")),
						cursor.getString(cursor
								.getColumnIndex("ZVEHICULEDRIVER")),
						cursor.getString(cursor.getColumnIndex("ZDATEDEPART")),
						cursor.getString(cursor.getColumnIndex("ZDATEARRIVEE")),
						cursor.getString(cursor.getColumnIndex("ZORIGINELAT")),
						cursor.getString(cursor.getColumnIndex("ZORIGINELONG")),
						cursor.getString(cursor.getColumnIndex("ZDESTLAT")),
						cursor.getString(cursor.getColumnIndex("ZDESTLONG")),
						cursor.getString(cursor.getColumnIndex("ZDISTANCE")),
						cursor.getString(cursor.getColumnIndex("ZNBPERS")),
						cursor.getString(cursor.getColumnIndex("ZUNITKMPRICE")),

						PrixCourse,

						cursor.getString(cursor.getColumnIndex("ZMODIFIED")),
						cursor.getString(cursor.getColumnIndex("ZCOUPONCODE")),
						cursor.getString(cursor.getColumnIndex("ZCOUPONTYPE")),
						cursor.getString(cursor
								.getColumnIndex("ZCOUPONMONTANT")),
						cursor.getString(cursor.getColumnIndex("ZORIGINETEXT")),
						cursor.getString(cursor.getColumnIndex("ZDESTTEXT")),
						cursor.getString(cursor
								.getColumnIndex("ZPRISEENCHARGE")),
						cursor.getString(cursor.getColumnIndex("ZDUREE")),
						cursor.getString(cursor.getColumnIndex("ZPAYONBOARD")),
						cursor.getString(cursor
								.getColumnIndex("ZACPTEPERCENT")),

						PrixAchteInitial,

						cursor.getString(cursor.getColumnIndex("ZEXTRAFIELD1")),
						cursor.getString(cursor.getColumnIndex("ZEXTRAFIELD2")),
						cursor.getString(cursor.getColumnIndex("ZEXTRAFIELD3")),
						cursor.getString(cursor.getColumnIndex("ZEXTRAFIELD4")),
						cursor.getString(cursor.getColumnIndex("ZEXTRAFIELD5")),
						cursor.getString(cursor.getColumnIndex("ZDRIVERPHONE")),
						cursor.getString(cursor.getColumnIndex("ZDRIVERMAIL")));

				aOrdersList.add(order);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return aOrdersList;
	}

	/**
	 * Returns every link row of a post row id, in SQLite's order. Each element holds the link id,
	 * the range id and the post row id. No links gives an empty list.
	 */
	public ArrayList<DayTimePost> getDayTimePosts(int PostRowID) {

		Cursor cursor = database.query(true, "ZDAYTIMEPOST", new String[] {
				"_id", "ZREFDAYTIME", "ZREFPOSTDAYTIME" }, "ZREFPOSTDAYTIME="
				+ PostRowID, null, null, null, null, null);

		ArrayList<DayTimePost> aDayTimePostsList = new ArrayList<DayTimePost>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				DayTimePost aDayTimePost = new DayTimePost(
						cursor.getInt(cursor.getColumnIndex("_id")),
						cursor.getInt(cursor.getColumnIndex("ZREFDAYTIME")),
						cursor.getInt(cursor
								.getColumnIndex("ZREFPOSTDAYTIME")));

				aDayTimePostsList.add(aDayTimePost);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return aDayTimePostsList;
	}

	/**
	 * Returns a list, but the id filter and LIMIT 1 yield at most one range.
	 */
	public ArrayList<DayTimeRange> getDayTimeRanges(int RowID) {
		Cursor cursor = database.query(true, "ZDAYTIMERANGE", new String[] {
				"_id", "ZDURATION", "ZDAYLABEL", "ZSTARTTIME", "ZENDTIME",
				"ZDAYTIMETYPE" }, "_id=" + RowID, null, null, null, null, "1");

		ArrayList<DayTimeRange> aDaytime = new ArrayList<DayTimeRange>();

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				DayTimeRange dayTimeRange = new DayTimeRange(cursor.getInt(cursor
						.getColumnIndex("_id")), cursor.getFloat(cursor
						.getColumnIndex("ZDURATION")), cursor.getString(cursor
						.getColumnIndex("ZDAYLABEL")), cursor.getString(cursor
						.getColumnIndex("ZDAYTIMETYPE")), cursor.getString(cursor
						.getColumnIndex("ZENDTIME")), cursor.getString(cursor
						.getColumnIndex("ZSTARTTIME")));

				aDaytime.add(dayTimeRange);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return aDaytime;

	}

	/**
	 * Empties ZCHAUFFEURRESA. The deleted count is kept in a local variable and not returned.
	 */
	public void deleteChauffeurResas() {

		long result = database.delete("ZCHAUFFEURRESA", null, null);

	}

	/**
	 * Returns an empty list when there are no flat fares. LIKE without wildcards compares as text:
	 * 1 matches "1" but not "10".
	 */
	public ArrayList<FlatRateFare> getForfaits(int EstUnTarifForfaitDe) {
		String selectQuery = "SELECT ZORDREFORFAIT,ZORIGINE,ZDESTINATION,ZPRIX,ZESTUNTARIFFORFAITDE FROM ZTARIFFORFAIT WHERE ZESTUNTARIFFORFAITDE like ? ORDER BY ZORDREFORFAIT ASC";

		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(EstUnTarifForfaitDe) });
		ArrayList<FlatRateFare> aForfait = new ArrayList<FlatRateFare>();

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				FlatRateFare Forfait = new FlatRateFare(cursor.getInt(cursor
						.getColumnIndex("ZORDREFORFAIT")), cursor
						.getString(cursor.getColumnIndex("ZORIGINE")), cursor
						.getString(cursor.getColumnIndex("ZDESTINATION")),
						cursor.getString(cursor.getColumnIndex("ZPRIX")),
						cursor.getInt(cursor
								.getColumnIndex("ZESTUNTARIFFORFAITDE")));

				aForfait.add(Forfait);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return aForfait;

	}

	/**
	 * Empties ZCHAUFFEURVEHICULE. Afterwards getVehiculeAuthorization returns -1 for every vehicle
	 * until vehicles are inserted again.
	 */
	public void deleteVehicules() {

		long result = database.delete("ZCHAUFFEURVEHICULE", null, null);

	}

	/**
	 * Returns every booking with the earliest ZDATEDEPART first, as SQLite compares the stored
	 * values. Price and deposit are formatted as in getOrders, with the same parse rules. The
	 * constructor takes ZDATEFINVALIDITE right after the driver name and before the departure
	 * date.
	 */
	public ArrayList<ChauffeurResa> getChauffeurResas() {
		String selectQuery = "SELECT  _id, ZPLANNINGID,  ZDATERESA,  ZSTATUS,  ZLASTNAME,  ZFIRSTNAME,  ZADDRESS,  ZZIPCODE,  ZCITY,  ZCOUNTRY,  ZEMAIL,  ZTELEPHONE,  ZNUMCLIENT,  ZVEHICULEID,  ZVEHICULENAME,  ZVEHICULEDRIVER,  ZDATEDEPART,  ZDATEARRIVEE,  ZORIGINELAT,  ZORIGINELONG,  ZDESTLAT,  ZDESTLONG,  ZDISTANCE,  ZNBPERS,  ZUNITKMPRICE,  ZPRIXCOURSE,  ZCOUPONCODE,  ZCOUPONTYPE,  ZCOUPONMONTANT,  ZORIGINETEXT,  ZDESTTEXT,  ZPRISEENCHARGE,  ZDUREE,  ZPAYONBOARD,  ZACPTEPERCENT,  ZACPTEMT,  ZANDROID,  ZCOMMENTAIRE,  ZDATEFINVALIDITE,  ZDEVICETOKEN,  ZLIBCAT,  ZPURCHASELOGID,  ZSLUCAT,  ZSTATUSPAIEMENT,  ZSTATUSVALIDATION FROM ZCHAUFFEURRESA ORDER BY ZDATEDEPART ASC";
		Cursor cursor = database.rawQuery(selectQuery, null);
		ArrayList<ChauffeurResa> aChauffeurResasList = new ArrayList<ChauffeurResa>();
		if (cursor.moveToFirst()) {
			do {
				String PrixCourse = new String();
				String PrixAchteInitial = new String();

				float Prix = Float.parseFloat(cursor.getString(cursor
						.getColumnIndex("ZPRIXCOURSE")));
				String DecimalPrice = String.format(Locale.getDefault(),
						"%.2f", Prix);
				if (DecimalPrice.length() > 0 && Prix > 0) {
					PrixCourse = DecimalPrice + " €";
				} else {
					PrixCourse = " ";
				}

				float PrixAchte = 0;
				if (!cursor.getString(cursor.getColumnIndex("ZACPTEMT"))
						.equals(" ")) {
					PrixAchte = Float.parseFloat(cursor.getString(cursor
							.getColumnIndex("ZACPTEMT")));
				}
				DecimalPrice = String.format(Locale.getDefault(), "%.2f",
						PrixAchte);
				if (DecimalPrice.length() > 0 && PrixAchte > 0) {
					PrixAchteInitial = DecimalPrice + " €";
				} else {
					PrixAchteInitial = " ";
				}

				Log.d("DATEDEPART=",
						cursor.getString(cursor.getColumnIndex("ZDATEDEPART")));

				ChauffeurResa chauffeurResa = new ChauffeurResa(
						cursor.getInt(cursor.getColumnIndex("_id")),
						cursor.getInt(cursor.getColumnIndex("ZPLANNINGID")),
						cursor.getString(cursor.getColumnIndex("ZDATERESA")),
						cursor.getString(cursor.getColumnIndex("ZSTATUS")),
						cursor.getString(cursor.getColumnIndex("ZLASTNAME")),
						cursor.getString(cursor.getColumnIndex("ZFIRSTNAME")),
						cursor.getString(cursor.getColumnIndex("ZADDRESS")),
						cursor.getString(cursor.getColumnIndex("ZZIPCODE")),
						cursor.getString(cursor.getColumnIndex("ZCITY")),
						cursor.getString(cursor.getColumnIndex("ZCOUNTRY")),
						cursor.getString(cursor.getColumnIndex("ZEMAIL")),
						cursor.getString(cursor.getColumnIndex("ZTELEPHONE")),
						cursor.getString(cursor.getColumnIndex("ZNUMCLIENT")),
						cursor.getInt(cursor.getColumnIndex("ZVEHICULEID")),
						cursor.getString(cursor.getColumnIndex("ZVEHICULENAME")),
						cursor.getString(cursor
								.getColumnIndex("ZVEHICULEDRIVER")),
						cursor.getString(cursor
								.getColumnIndex("ZDATEFINVALIDITE")),
						cursor.getString(cursor.getColumnIndex("ZDATEDEPART")),
						cursor.getString(cursor.getColumnIndex("ZDATEARRIVEE")),
						cursor.getString(cursor.getColumnIndex("ZORIGINELAT")),
						cursor.getString(cursor.getColumnIndex("ZORIGINELONG")),
						cursor.getString(cursor.getColumnIndex("ZDESTLAT")),
						cursor.getString(cursor.getColumnIndex("ZDESTLONG")),
						cursor.getString(cursor.getColumnIndex("ZDISTANCE")),
						cursor.getInt(cursor.getColumnIndex("ZNBPERS")),
						cursor.getString(cursor.getColumnIndex("ZUNITKMPRICE")),

						PrixCourse,

						cursor.getString(cursor.getColumnIndex("ZCOUPONCODE")),
						cursor.getString(cursor.getColumnIndex("ZCOUPONTYPE")),
						cursor.getString(cursor
								.getColumnIndex("ZCOUPONMONTANT")),
						cursor.getString(cursor.getColumnIndex("ZORIGINETEXT")),
						cursor.getString(cursor.getColumnIndex("ZDESTTEXT")),
						cursor.getString(cursor
								.getColumnIndex("ZPRISEENCHARGE")),
						cursor.getString(cursor.getColumnIndex("ZDUREE")),
						cursor.getString(cursor.getColumnIndex("ZPAYONBOARD")),
						cursor.getString(cursor
								.getColumnIndex("ZACPTEPERCENT")),

						PrixAchteInitial,

						cursor.getString(cursor.getColumnIndex("ZSLUCAT")),
						cursor.getString(cursor.getColumnIndex("ZLIBCAT")),
						cursor.getString(cursor
								.getColumnIndex("ZSTATUSVALIDATION")),
						cursor.getString(cursor
								.getColumnIndex("ZPURCHASELOGID")),

						cursor.getString(cursor
								.getColumnIndex("ZSTATUSPAIEMENT")),
						cursor.getString(cursor.getColumnIndex("ZCOMMENTAIRE")),
						cursor.getString(cursor.getColumnIndex("ZANDROID")),
						cursor.getString(cursor.getColumnIndex("ZDEVICETOKEN")));
				aChauffeurResasList.add(chauffeurResa);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return aChauffeurResasList;
	}

	/**
	 * Returns an empty list when nothing matches; the LIKE comparison works as in getForfaits.
	 */
	public ArrayList<HourlyPackage> getMads(int EstUnTarifMadDe) {
		String selectQuery = "SELECT ZORDREMAD,ZDESIGNMAD,ZDUREEMAD,ZPRIXMAD,ZESTUNTARIFMADDE FROM ZTARIFMAD WHERE ZESTUNTARIFMADDE like ? ORDER BY ZORDREMAD ASC";

		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(EstUnTarifMadDe) });
		ArrayList<HourlyPackage> aMad = new ArrayList<HourlyPackage>();

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {

				HourlyPackage Mad = new HourlyPackage(cursor.getInt(cursor
						.getColumnIndex("ZORDREMAD")), cursor.getString(cursor
						.getColumnIndex("ZDESIGNMAD")), cursor.getString(cursor
						.getColumnIndex("ZDUREEMAD")), cursor.getString(cursor
						.getColumnIndex("ZPRIXMAD")), cursor.getInt(cursor
						.getColumnIndex("ZESTUNTARIFMADDE")));

				aMad.add(Mad);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return aMad;

	}

	/**
	 * Returns every stored vehicle with its id, name and the two authorization flags, in table
	 * order. No rows gives an empty list.
	 */
	public ArrayList<Vehicle> getVehicules() {
		ArrayList<Vehicle> aVehicules = new ArrayList<Vehicle>();
		String whereClause = null;
		String[] fields = { "_id", "ZVEHICULEID", "ZVEHICULENAME",
				"ZAUTORISEANNUL", "ZAUTORISEINDISPO" };
		Cursor cursor = database.query("ZCHAUFFEURVEHICULE", fields,
				whereClause, null, null, null, null);
		Log.d("CURSOR VEHICULE=", "=" + cursor.getCount());
		if (cursor.moveToFirst()) {
			do {
				Log.d("VEH CURSOR", "JE PASSE3 avec "
						+ cursor.getString(cursor.getColumnIndex("ZVEHICULENAME")));
				Vehicle vehicule = new Vehicle(cursor.getInt(cursor
						.getColumnIndex("_id")), cursor.getInt(cursor
						.getColumnIndex("ZVEHICULEID")),

				cursor.getString(cursor.getColumnIndex("ZVEHICULENAME")),

				cursor.getInt(cursor.getColumnIndex("ZAUTORISEANNUL")),
						cursor.getInt(cursor.getColumnIndex("ZAUTORISEINDISPO")));
				aVehicules.add(vehicule);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return aVehicules;
	}

	/**
	 * Returns the services a post offers by joining the link rows on the service _id, sorted by
	 * type and then service id. estProposePar is compared with = against Z_14ESTPROPOSEPAR.
	 */
	public ArrayList<PostService> getPostServices(int estProposePar) {

		String selectQuery = "select  a._id, a.ZIDSERVICE, a.ZICONURL, a.ZTITRESERVICE, a.ZTYPESERVICE FROM ZPOSTSERVICE a "
				+ "INNER JOIN Z_14PROPOSESERVICE b ON b.Z_15PROPOSESERVICE=a._id WHERE b.Z_14ESTPROPOSEPAR =? "
				+ "ORDER BY a.ZTYPESERVICE ASC, a.ZIDSERVICE ASC";
		Cursor cursor = database.rawQuery(selectQuery,
				new String[] { String.valueOf(estProposePar) });
		ArrayList<PostService> aPostServiceList = new ArrayList<PostService>();
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			do {
				PostService postService = new PostService(cursor.getInt(cursor
						.getColumnIndex("_id")), cursor.getInt(cursor
						.getColumnIndex("ZIDSERVICE")), cursor.getString(cursor
						.getColumnIndex("ZICONURL")), cursor.getString(cursor
						.getColumnIndex("ZTITRESERVICE")), cursor
						.getString(cursor.getColumnIndex("ZTYPESERVICE")));

				aPostServiceList.add(postService);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return aPostServiceList;
	}

	/**
	 * Builds HTML for a post's photo visuals (ZVISUEL_VIDEO "P") in ZORDREVISUEL order, as a
	 * fixed-size img tag per URL, and returns it under "photo".
	 */
	public HashMap<String, String> getVisuelHtml(int PostID) {

		String Contenu = "";

		String strQuery = "SELECT _id,ZORDREVISUEL, ZILLUSTREPOST, ZVISUEL_DESC, ZVISUEL_TITRE, ZVISUEL_URL, ZVISUEL_VIDEO FROM ZVISUELPOST WHERE ZILLUSTREPOST like ? AND ZVISUEL_VIDEO  like ? ORDER BY ZORDREVISUEL ASC";
		Cursor cursor = database.rawQuery(strQuery, new String[] {
				String.valueOf(PostID), "P" });

		if (cursor.moveToFirst()) {
			do {

				// The first tag starts the text and later tags are appended, with two line breaks
				// after each. Two photos give "<img ... src='u1'></img><br/><br/><img ...
				// src='u2'></img><br/><br/>".
				if (Contenu != "") {
					Contenu = Contenu + "<img width='300' height='180' src='"
							+ cursor.getString(cursor.getColumnIndex("ZVISUEL_URL")) + "'></img>";
				} else {
					Contenu = "<img width='300' height='180' src='" + cursor.getString(cursor.getColumnIndex("ZVISUEL_URL")) + "'></img>";
				}
				Contenu = Contenu + "<br/><br/>";

			} while (cursor.moveToNext());
		}
		cursor.close();

		HashMap<String, String> aVisuelHtml = new HashMap<String, String>();

		// The "video" entry is always empty; only photos are rendered.
		aVisuelHtml.put("video", "");
		aVisuelHtml.put("photo", Contenu);

		return aVisuelHtml;

	}

	/**
	 * Returns the ZAUTORISEANNUL flag of a vehicle by its ZVEHICULEID, or -1 when that vehicle is
	 * not stored. With duplicate ids, the first row read decides.
	 */
	public int getVehiculeAuthorization(int vehiculeId) {

		int authorization = -1;
		String whereClause = "ZVEHICULEID=" + vehiculeId;
		Cursor cursor = database.query(true, "ZCHAUFFEURVEHICULE",
				new String[] { "ZAUTORISEANNUL" }, whereClause, null, null,
				null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			authorization = cursor.getInt(cursor
					.getColumnIndex("ZAUTORISEANNUL"));
		}

		cursor.close();

		return authorization;
	}

}
