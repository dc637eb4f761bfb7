/*
 * Maps DBContactParent objects to rows of the DBCONTACTPARENTDAO SQLite table for greenDAO, keyed
 * by the text PickupId. Several parts describe the same 29 columns in the same order: the
 * Properties ordinals, the column order in createTable, the 1-based bind indexes in both
 * bindValues methods and the cursor offsets in both readers. A column added or moved must
 * therefore change every one of them. The greenDAO base class calls bindValues when writing and
 * readKey or readEntity when loading, and uses getKey, hasKey and updateKeyAfterInsert to track
 * each row's identity. queryContactInFamily is the one custom query, listing a family's contacts
 * ordered by first name.
 */
package com.jaldedex.careconnect.dao.newDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.jaldedex.careconnect.dao.DaoSession;
import com.jaldedex.careconnect.dao.newEntity.DBContactParent;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "DBCONTACTPARENTDAO".
*/
public class DBContactParentDao extends AbstractDao<DBContactParent, String> {

    /**
     * Table name for greenDAO; it must equal the quoted name written out in createTable and
     * dropTable, which do not read this constant.
     */
    public static final String TABLENAME = "DBCONTACTPARENTDAO";

    /**
     * Properties of entity DBContactParent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, a property name, a primary-key flag and a
         * column name. The ordinal is the cursor column counted from offset and is one less than
         * the bind index, e.g. PickupId is ordinal 0 and bind index 1. Only PickupId is flagged as
         * primary key.
         */
        public final static Property PickupId = new Property(0, String.class, "PickupId", true, "PickupId");
        /**
         * Booleans are stored as INTEGER 1 or 0 and read back as nonzero-is-true.
         */
        public final static Property IsSignIn = new Property(1, Boolean.class, "IsSignIn", false, "IsSignIn");
        public final static Property PinCode = new Property(2, String.class, "PinCode", false, "PinCode");
        public final static Property FirstName = new Property(3, String.class, "FirstName", false, "FirstName");
        public final static Property LastName = new Property(4, String.class, "LastName", false, "LastName");
        public final static Property MiddleInitial = new Property(5, String.class, "MiddleInitial", false, "MiddleInitial");
        public final static Property Phone = new Property(6, String.class, "Phone", false, "Phone");
        public final static Property Email = new Property(7, String.class, "Email", false, "Email");
        public final static Property HomePhone = new Property(8, String.class, "HomePhone", false, "HomePhone");
        public final static Property WorkPhone = new Property(9, String.class, "WorkPhone", false, "WorkPhone");
        public final static Property CellPhone = new Property(10, String.class, "CellPhone", false, "CellPhone");
        public final static Property Address = new Property(11, String.class, "Address", false, "Address");
        public final static Property Relationship = new Property(12, String.class, "Relationship", false, "Relationship");
        public final static Property Zip = new Property(13, String.class, "Zip", false, "Zip");
        public final static Property Address1 = new Property(14, String.class, "Address1", false, "Address1");
        public final static Property Address2 = new Property(15, String.class, "Address2", false, "Address2");
        public final static Property City = new Property(16, String.class, "City", false, "City");
        public final static Property State = new Property(17, String.class, "State", false, "State");
        /**
         * Declared Integer here, but the table column is INTEGER NOT NULL and both bindValues
         * methods bind it without a null check, so each written row carries a number.
         */
        public final static Property ParentRelation = new Property(18, Integer.class, "ParentRelation", false, "ParentRelation");
        public final static Property Note = new Property(19, String.class, "Note", false, "Note");
        public final static Property FamilyId = new Property(20, String.class, "FamilyId", false, "FamilyId");
        public final static Property ParentId = new Property(21, String.class, "ParentId", false, "ParentId");
        public final static Property ExternalId = new Property(22, String.class, "ExternalId", false, "ExternalId");
        public final static Property EmailExt = new Property(23, String.class, "EmailExt", false, "EmailExt");
        public final static Property HomePhoneExt = new Property(24, String.class, "HomePhoneExt", false, "HomePhoneExt");
        public final static Property WorkPhoneExt = new Property(25, String.class, "WorkPhoneExt", false, "WorkPhoneExt");
        public final static Property CellExt = new Property(26, String.class, "CellExt", false, "CellExt");
        public final static Property IsInvited = new Property(27, Boolean.class, "IsInvited", false, "IsInvited");
        /**
         * PreferWay is the last column: ordinal 28, cursor column offset + 28 and bind index 29.
         * Unlike the other integer columns, its table column allows NULL.
         */
        public final static Property PreferWay = new Property(28, Integer.class, "PreferWay", false, "PreferWay");
    }

    /**
     * Set only by the two-argument constructor; it stays null when the config-only constructor is
     * used.
     */
    private DaoSession daoSession;

    /**
     * Holds the most recently built family query; it is written under the lock in
     * queryContactInFamily and replaced on every call.
     */
    private Query<DBContactParent> dbParentQuery;

    /**
     * Builds the DAO without a session, leaving daoSession null.
     */
    public DBContactParentDao(DaoConfig config) {
        super(config);
    }
    
    public DBContactParentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here fixes the positions that readKey and readEntity read by offset. The
        // PRIMARY KEY on PickupId makes it the row identity, and the NOT NULL on IsSignIn,
        // ParentRelation and IsInvited rejects any insert that leaves them unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DBCONTACTPARENTDAO\" (" +
                "\"PickupId\" TEXT PRIMARY KEY NOT NULL ," + // 0: PickupId
                "\"IsSignIn\" INTEGER NOT NULL," + // 1: isSignIn
                "\"PinCode\" TEXT," + // 2: pinCode
                "\"FirstName\" TEXT," + // 3: FirstName
                "\"LastName\" TEXT," + // 4: LastName
                "\"MiddleInitial\" TEXT," + // 5: MiddleInitial
                "\"Phone\" TEXT," + // 6: Phone
                "\"Email\" TEXT," + // 7: Email
                "\"HomePhone\" TEXT," + // 8: HomePhone
                "\"WorkPhone\" TEXT," + // 9: WorkPhone
                "\"CellPhone\" TEXT," + // 10: CellPhone
                "\"Address\" TEXT," + // 11: Address
                "\"Relationship\" TEXT," + // 12: Relationship
                "\"Zip\" TEXT," + // 13: Zip
                "\"Address1\" TEXT," + // 14: Address1
                "\"Address2\" TEXT," + // 15: Address2
                "\"City\" TEXT," + // 16: City
                "\"State\" TEXT," + // 17: State
                "\"ParentRelation\" INTEGER NOT NULL," + // 18: ParentRelation
                "\"Note\" TEXT," + // 19: Note
                "\"FamilyId\" TEXT," + // 20: FamilyId
                "\"ParentId\" TEXT," + // 21: ParentId
                "\"ExternalId\" TEXT," + // 22: ExternalId
                "\"EmailExt\" TEXT," + // 23: EmailExt
                "\"HomePhoneExt\" TEXT," + // 24: HomePhoneExt
                "\"WorkPhoneExt\" TEXT," + // 25: WorkPhoneExt
                "\"CellExt\" TEXT," + // 26: CellExt
                "\"IsInvited\" INTEGER NOT NULL," + // 27: isInvited
                "\"PreferWay\" INTEGER);"); // 28: PreferWay
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; true makes
        // that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCONTACTPARENTDAO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBContactParent entity) {
        // Clearing first matters because a null field is skipped below rather than bound. Without
        // this, a reused statement would keep the previous entity's value for that parameter
        // instead of sending NULL.
        stmt.clearBindings();
 
        // A null PickupId leaves parameter 1 NULL, which the NOT NULL primary key rejects, so the
        // entity needs its key set before insert.
        String PickupId = entity.getPickupId();
        if (PickupId != null) {
            stmt.bindString(1, PickupId);
        }
        // true binds 1 and false binds 0, matching the nonzero test in readEntity.
        stmt.bindLong(2, entity.getSignIn() ? 1L: 0L);
 
        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(3, pinCode);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String middleInitial = entity.getMiddleInitial();
        if (middleInitial != null) {
            stmt.bindString(6, middleInitial);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String homePhone = entity.getHomePhone();
        if (homePhone != null) {
            stmt.bindString(9, homePhone);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(10, workPhone);
        }
 
        String cellPhone = entity.getCellPhone();
        if (cellPhone != null) {
            stmt.bindString(11, cellPhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(13, relationship);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            stmt.bindString(14, zip);
        }
 
        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(15, address1);
        }
 
        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(16, address2);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(17, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(18, state);
        }
        // Bound with no null check, in step with the NOT NULL column.
        stmt.bindLong(19, entity.getParentRelation());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(20, note);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(21, familyId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(22, parentId);
        }
 
        String externalId = entity.getExternalId();
        if (externalId != null) {
            stmt.bindString(23, externalId);
        }
 
        String emailExt = entity.getEmailExt();
        if (emailExt != null) {
            stmt.bindString(24, emailExt);
        }
 
        String homePhoneExt = entity.getHomePhoneExt();
        if (homePhoneExt != null) {
            stmt.bindString(25, homePhoneExt);
        }
 
        String workPhoneExt = entity.getWorkPhoneExt();
        if (workPhoneExt != null) {
            stmt.bindString(26, workPhoneExt);
        }
 
        String cellExt = entity.getCellExt();
        if (cellExt != null) {
            stmt.bindString(27, cellExt);
        }
        // These are the last two parameters. Bind indexes run 1 to 29, one per property, so a new
        // column must take index 30 here and in the other overload.
        stmt.bindLong(28, entity.getInvited() ? 1L: 0L);
        stmt.bindLong(29, entity.getPreferWay());
    }

    /**
     * Same binding as the DatabaseStatement overload but for the Android SQLiteStatement; the two
     * must be changed together or rows written through one path will differ from the other.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBContactParent entity) {
        // Cleared for the same reason as in the other overload, so skipped nulls never carry over
        // a previous value.
        stmt.clearBindings();
 
        String PickupId = entity.getPickupId();
        if (PickupId != null) {
            stmt.bindString(1, PickupId);
        }
        stmt.bindLong(2, entity.getSignIn() ? 1L: 0L);
 
        String pinCode = entity.getPinCode();
        if (pinCode != null) {
            stmt.bindString(3, pinCode);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(4, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(5, lastName);
        }
 
        String middleInitial = entity.getMiddleInitial();
        if (middleInitial != null) {
            stmt.bindString(6, middleInitial);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String homePhone = entity.getHomePhone();
        if (homePhone != null) {
            stmt.bindString(9, homePhone);
        }
 
        String workPhone = entity.getWorkPhone();
        if (workPhone != null) {
            stmt.bindString(10, workPhone);
        }
 
        String cellPhone = entity.getCellPhone();
        if (cellPhone != null) {
            stmt.bindString(11, cellPhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(12, address);
        }
 
        String relationship = entity.getRelationship();
        if (relationship != null) {
            stmt.bindString(13, relationship);
        }
 
        String zip = entity.getZip();
        if (zip != null) {
            stmt.bindString(14, zip);
        }
 
        String address1 = entity.getAddress1();
        if (address1 != null) {
            stmt.bindString(15, address1);
        }
 
        String address2 = entity.getAddress2();
        if (address2 != null) {
            stmt.bindString(16, address2);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(17, city);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(18, state);
        }
        stmt.bindLong(19, entity.getParentRelation());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(20, note);
        }
 
        String familyId = entity.getFamilyId();
        if (familyId != null) {
            stmt.bindString(21, familyId);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(22, parentId);
        }
 
        String externalId = entity.getExternalId();
        if (externalId != null) {
            stmt.bindString(23, externalId);
        }
 
        String emailExt = entity.getEmailExt();
        if (emailExt != null) {
            stmt.bindString(24, emailExt);
        }
 
        String homePhoneExt = entity.getHomePhoneExt();
        if (homePhoneExt != null) {
            stmt.bindString(25, homePhoneExt);
        }
 
        String workPhoneExt = entity.getWorkPhoneExt();
        if (workPhoneExt != null) {
            stmt.bindString(26, workPhoneExt);
        }
 
        String cellExt = entity.getCellExt();
        if (cellExt != null) {
            stmt.bindString(27, cellExt);
        }
        stmt.bindLong(28, entity.getInvited() ? 1L: 0L);
        stmt.bindLong(29, entity.getPreferWay());
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL there yields null rather than a
        // string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    protected DBContactParent readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus the property ordinal, so a cursor whose entity
        // columns start later is handled by passing that start; with offset 5, PickupId comes from
        // column 5 and PreferWay from column 33. Text columns are null-checked with isNull,
        // booleans use getShort != 0, and the argument order must match the DBContactParent
        // constructor.
        DBContactParent entity = new DBContactParent(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // PickupId
            cursor.getShort(offset + 1) != 0, // isSignIn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pinCode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FirstName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // LastName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // MiddleInitial
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Phone
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // HomePhone
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // WorkPhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // CellPhone
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Address
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Relationship
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // Zip
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // Address1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // Address2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // City
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // State
            cursor.getInt(offset + 18), // ParentRelation
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // Note
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // FamilyId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // ParentId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // ExternalId
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // EmailExt
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // HomePhoneExt
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // WorkPhoneExt
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // CellExt
            cursor.getShort(offset + 27) != 0, // isInvited
            cursor.getInt(offset + 28) // PreferWay
        );
        // Returns a new object on each call; the overload below overwrites an existing instance
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, DBContactParent entity, int offset) {
        // Fills an existing instance from the same offsets as the constructor-based reader. Every
        // field is overwritten, the key included, so nothing from the old state survives.
        entity.setPickupId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSignIn(cursor.getShort(offset + 1) != 0);
        entity.setPinCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMiddleInitial(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHomePhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWorkPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCellPhone(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAddress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRelationship(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setZip(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAddress2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCity(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setState(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Read with getInt and no isNull check, like PreferWay below, while every text column is
        // null-checked first.
        entity.setParentRelation(cursor.getInt(offset + 18));
        entity.setNote(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setFamilyId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setParentId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setExternalId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setEmailExt(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setHomePhoneExt(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setWorkPhoneExt(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCellExt(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setInvited(cursor.getShort(offset + 27) != 0);
        entity.setPreferWay(cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(DBContactParent entity, long rowId) {
        // The table keys on the text PickupId rather than SQLite's rowid, so rowId is ignored and
        // the key already on the entity is returned.
        return entity.getPickupId();
    }
    
    /** @inheritdoc */
    @Override
    protected String getKey(DBContactParent entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPickupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean hasKey(DBContactParent entity) {
        // Unlike getKey, this calls entity.getPickupId() directly, so it needs a non-null
        // argument.
        return entity.getPickupId() != null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be changed and
        // written back after loading.
        return true;
    }
    
    /**
     * Returns the contacts whose FamilyId equals familyId, sorted by FirstName ascending; when no
     * row matches, the list is empty.
     */
    public List<DBContactParent> queryContactInFamily(String familyId) {
        Query<DBContactParent> query;
        // The lock guards building the query and assigning dbParentQuery, the state shared between
        // callers. The list call itself runs after the lock is released.
        synchronized (this) {
            QueryBuilder<DBContactParent> queryBuilder = queryBuilder();
            queryBuilder.where(Properties.FamilyId.eq(familyId));

            // T is the alias greenDAO's query builder gives this entity's table, so the raw clause
            // sorts on this table's FirstName column.
            queryBuilder.orderRaw("T.\'FirstName\' ASC");

            // Keeping a local reference lets the list call below use this call's query even if
            // another thread replaces dbParentQuery in the meantime.
            query = dbParentQuery = queryBuilder.build();
        }

        // forCurrentThread gives an instance of the query that this thread may run, since a
        // greenDAO Query is bound to the thread that built it.
        return query.forCurrentThread().list();
    }
}
