/*
 * Turns a template and its per-language detail records into the entries a picker shows. Each
 * builder walks DetailsList and reads the template-wide UsingFormIO and UsingDownloadEForm flags
 * from TemplateMetaEntity. It also reads each detail's TemplateCode and TemplateFilePath entries,
 * and collects labelled MultiSelectModel entries wrapping an EformClickModel tagged "eform" or
 * "download". Entries are keyed by language id in a HashMap, with download keys offset by 5, and
 * are emitted in ascending key order. isShowDocument applies similar flag and value checks, and
 * the single-choice helpers wrap only the first detail. All methods read the public fields
 * directly, so those fields must be filled before any method is called.
 */
package com.jaldedex.careconnect.familyPortal.model;

import android.content.Context;
import android.text.TextUtils;

import com.jaldedex.careconnect.R;
import com.jaldedex.careconnect.familyPortal.views.multipleSelectListView.MultiSelectModel;
import com.jaldedex.careconnect.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class TemplateCodeReturnEntity implements Serializable {
    /**
     * Map keys: UsingFormIO and UsingDownloadEForm are read from TemplateMetaEntity, and
     * TemplateCode and TemplateFilePath from each detail's DetailsMetaEntity.
     */
    private static final String TEMPLATE_CODE = "TemplateCode";
    private static final String USING_FORM_IO = "UsingFormIO";
    private static final String USING_DOWNLOAD_EFORM = "UsingDownloadEForm";
    private static final String TEMPLATE_FILE_PATH = "TemplateFilePath";

    public String TemplateCodeId = "";
    public String TemplateCustomerId = "";
    public String TemplateCode = "";
    public String TemplateName = "";
    public String TemplateMetaData = "";
    public String TemplateApplication = "";
    public int TemplateEntityType = -1;
    public String TemplateDescription = "";
    public int TemplateVersion = 0;

    public int getTemplateEntityType() {
        return TemplateEntityType;
    }

    public int getTemplateVersion() {
        return TemplateVersion;
    }

    public ArrayList<TemplateDetailsReturnEntity> getDetailsList() {
        return DetailsList;
    }

    public HashMap<String, Object> getTemplateMetaEntity() {
        return TemplateMetaEntity;
    }

    /**
     * When this is null or empty, the list builders return an empty list, the single-choice
     * helpers return null and isShowDocument returns false.
     */
    public ArrayList<TemplateDetailsReturnEntity> DetailsList;

    /**
     * Holds the template-wide flags; isShowDocument returns false when it is null.
     */
    public HashMap<String, Object> TemplateMetaEntity;
    public String action;
    public boolean selected;

    public String getTemplateApplication() {
        return TemplateApplication;
    }

    public String getTemplateCode() {
        return TemplateCode;
    }

    public String getTemplateCodeId() {
        return TemplateCodeId;
    }

    public String getTemplateCustomerId() {
        return TemplateCustomerId;
    }

    public String getTemplateDescription() {
        return TemplateDescription;
    }

    public String getTemplateMetaData() {
        return TemplateMetaData;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    /**
     * Builds a click model from a new detail that takes the first detail's language and meta map
     * but has DetailsId "-1". The meta map reference is shared with the first detail, not copied,
     * so changes made through either one are seen by both.
     */
    public EformClickModel getFirstSelectModel(Context context) {
        if (DetailsList == null || DetailsList.size()==0) {
            return null;
        }
        TemplateDetailsReturnEntity t = new  TemplateDetailsReturnEntity();
        t.DetailsId = "-1";
        t.DetailsLanguage = DetailsList.get(0).DetailsLanguage;
        t.DetailsMetaEntity = DetailsList.get(0).DetailsMetaEntity;
        return   new EformClickModel(t, "eform");
    }

    /**
     * Works like getFirstSelectModel, except the new detail keeps the first detail's real
     * DetailsId; details after the first are never looked at.
     */
    public EformClickModel getSingleSelectModel(Context context) {
        if (DetailsList == null || DetailsList.size()==0) {
            return null;
        }
        TemplateDetailsReturnEntity t = new  TemplateDetailsReturnEntity();
        t.DetailsId = DetailsList.get(0).DetailsId;
        t.DetailsLanguage = DetailsList.get(0).DetailsLanguage;
        t.DetailsMetaEntity = DetailsList.get(0).DetailsMetaEntity;
        return   new EformClickModel(t, "eform");
    }
    /**
     * Lists eform entries labelled with R.string.eform and download entries, and both kinds are
     * enabled by the UsingFormIO flag alone; this method never reads UsingDownloadEForm, unlike
     * getSelectModel.
     */
    public ArrayList<MultiSelectModel> getDocSelectModel(Context context) {
        ArrayList<MultiSelectModel> rv = new ArrayList<>();
        if (DetailsList == null || DetailsList.size()==0) {
            return rv;
        }
        // Keyed by language id, so a later detail with the same language replaces the earlier
        // entry of the same kind.
        HashMap<Integer, MultiSelectModel> languageModel = new HashMap<>();
        for (TemplateDetailsReturnEntity d : DetailsList) {
            // A detail without a meta map adds no entry.
            if (d.getDetailsMetaEntity() == null) {
                continue;
            }

            // When DetailsList is non-empty, TemplateMetaEntity must be non-null. A flag value that
            // is present must be a Boolean, because the cast below throws for any other type.
            Object template_code = TemplateMetaEntity.get(USING_FORM_IO);
            int languageId = d.getDetailsLanguage();
            // Picks R.string.english for id 1, R.string.spanish for id 2, and R.string.chiness for
            // any other id, including the default 0.
            String languageStr = context.getString(languageId == 1 ? R.string.english : languageId == 2 ? R.string.spanish : R.string.chiness);

            // using usingformIO eform
            Object usingformIo = d.getDetailsMetaEntity().get(TEMPLATE_CODE);
            // An eform entry needs the flag to be true, a non-empty DetailsId and a non-empty
            // string form of the TemplateCode value.
            if (template_code != null && (boolean)template_code && StringUtil.strIsNotNullOrEmpty(d.getDetailsId()) && usingformIo != null && StringUtil.strIsNotNullOrEmpty(usingformIo.toString())) {
                String iostr = context.getString(R.string.eform) + " - " + languageStr;
                MultiSelectModel mm = new MultiSelectModel(iostr, new EformClickModel(d, "eform"), getTemplateName());
                languageModel.put(languageId, mm);
            }


            //using downloadEform
            Object downloadEform = d.getDetailsMetaEntity().get(TEMPLATE_FILE_PATH);
            if (template_code != null && (boolean)template_code && downloadEform != null&& StringUtil.strIsNotNullOrEmpty(downloadEform.toString())) {
                String dstr = context.getString(R.string.download) + " - " + languageStr;
                MultiSelectModel mm = new MultiSelectModel(dstr, new EformClickModel(d, "download"),  getTemplateName());
                // The offset of 5 places download entries after eform entries in the sorted
                // output. For example, English and Spanish details with both values give keys 1,
                // 2, 6 and 7, listed as eform English, eform Spanish, download English, download
                // Spanish. Keys collide when two language ids differ by exactly 5, and then the
                // later put wins.
                languageId += 5;
                languageModel.put(languageId, mm);
            }
        }

        // Copies the keys into a fixed-size list so they can be sorted; sorting is what fixes the
        // output order, because HashMap iteration order is unspecified.
        List<Integer> keys = Arrays.asList(languageModel.keySet().toArray(new Integer[0]));
        Collections.sort(keys, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 > o2 ? 1 : -1;
            }
        });
        // Every key comes from the map, so get never returns null here.
        for (Integer k : keys) {
            rv.add(languageModel.get(k));
        }
        return rv;
    }

    /**
     * Gives only eform entries, using the same rule as getDocSelectModel but labelled with
     * R.string.online_. With no download entries, the keys are plain language ids.
     */
    public ArrayList<MultiSelectModel> getDocSelectModel1(Context context) {
        ArrayList<MultiSelectModel> rv = new ArrayList<>();
        if (DetailsList == null || DetailsList.size()==0) {
            return rv;
        }
        HashMap<Integer, MultiSelectModel> languageModel = new HashMap<>();
        for (TemplateDetailsReturnEntity d : DetailsList) {
            if (d.getDetailsMetaEntity() == null) {
                continue;
            }

            // This read happens inside the loop, so TemplateMetaEntity is only needed when some
            // detail has a meta map.
            Object template_code = TemplateMetaEntity.get(USING_FORM_IO);
            int languageId = d.getDetailsLanguage();
            String languageStr = context.getString(languageId == 1 ? R.string.english : languageId == 2 ? R.string.spanish : R.string.chiness);

            // using usingformIO eform
            Object usingformIo = d.getDetailsMetaEntity().get(TEMPLATE_CODE);
            if (template_code != null && (boolean)template_code && StringUtil.strIsNotNullOrEmpty(d.getDetailsId()) && usingformIo != null && StringUtil.strIsNotNullOrEmpty(usingformIo.toString())) {
                String iostr = context.getString(R.string.online_) + " - " + languageStr;
                MultiSelectModel mm = new MultiSelectModel(iostr, new EformClickModel(d, "eform"), getTemplateName());
                languageModel.put(languageId, mm);
            }
        }

        List<Integer> keys = Arrays.asList(languageModel.keySet().toArray(new Integer[0]));
        Collections.sort(keys, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 > o2 ? 1 : -1;
            }
        });
        for (Integer k : keys) {
            rv.add(languageModel.get(k));
        }
        return rv;
    }


        /**
         * Builds the full picker list: eform entries labelled R.string.online_ and enabled by
         * UsingFormIO, and download entries enabled separately by UsingDownloadEForm, so either
         * kind can appear without the other.
         */
        public ArrayList<MultiSelectModel> getSelectModel(Context context) {
        ArrayList<MultiSelectModel> rv = new ArrayList<>();
        if (DetailsList == null || DetailsList.size()==0) {
            return rv;
        }
        HashMap<Integer, MultiSelectModel> languageModel = new HashMap<>();
        for (TemplateDetailsReturnEntity d : DetailsList) {
            if (d.getDetailsMetaEntity() == null) {
                continue;
            }

            Object template_code = TemplateMetaEntity.get(USING_FORM_IO);
            int languageId = d.getDetailsLanguage();
            String languageStr = context.getString(languageId == 1 ? R.string.english : languageId == 2 ? R.string.spanish : R.string.chiness);

            // using usingformIO eform
            Object usingformIo = d.getDetailsMetaEntity().get(TEMPLATE_CODE);
            if (template_code != null && (boolean)template_code && StringUtil.strIsNotNullOrEmpty(d.getDetailsId()) && usingformIo != null && StringUtil.strIsNotNullOrEmpty(usingformIo.toString())) {
                String iostr = context.getString(R.string.online_) + " - " + languageStr;
                MultiSelectModel mm = new MultiSelectModel(iostr, new EformClickModel(d, "eform"), getTemplateName());
                languageModel.put(languageId, mm);
            }


            //using downloadEform
            Object downloadEform_s = TemplateMetaEntity.get(USING_DOWNLOAD_EFORM);
            Object downloadEform = d.getDetailsMetaEntity().get(TEMPLATE_FILE_PATH);
            // A download entry needs only a non-empty file path; DetailsId is not checked.
            if (downloadEform_s != null && (boolean)downloadEform_s && downloadEform != null&&StringUtil.strIsNotNullOrEmpty(downloadEform.toString())) {
                String dstr = context.getString(R.string.download) + " - " + languageStr;
                MultiSelectModel mm = new MultiSelectModel(dstr, new EformClickModel(d, "download"),  getTemplateName());
                // Uses the same offset of 5 and the same ordering as getDocSelectModel.
                languageId += 5;
                languageModel.put(languageId, mm);
            }
        }

        List<Integer> keys = Arrays.asList(languageModel.keySet().toArray(new Integer[0]));
        Collections.sort(keys, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1 > o2 ? 1 : -1;
            }
        });
        for (Integer k : keys) {
            rv.add(languageModel.get(k));
        }
        return rv;
    }

    /**
     * True when at least one detail can produce an entry under an enabled flag. UsingFormIO needs
     * a non-empty TemplateCode, and UsingDownloadEForm needs a non-empty TemplateFilePath. Details
     * with a null meta map are skipped here, as in the select-model builders.
     */
    public boolean isShowDocument() {
        if (TemplateMetaEntity == null) {
            return false;
        }
        // The flag is unboxed after containsKey, so a key mapped to null throws instead of
        // counting as false.
        if (TemplateMetaEntity.containsKey(USING_FORM_IO) && ((boolean)TemplateMetaEntity.get(USING_FORM_IO))) {
            // Returning here skips the download check, which would also find no details.
            if (DetailsList == null || DetailsList.size()==0) {
                return false;
            }
            for (TemplateDetailsReturnEntity d : DetailsList) {
                HashMap<String, Object> meta = d.getDetailsMetaEntity();
                if (meta == null ) {
                    continue;
                }
                // Unlike the builders, this check ignores DetailsId, so a detail with a code but
                // an empty DetailsId counts here yet adds no eform entry. A present key with a
                // null value throws at toString.
                if (meta.containsKey(TEMPLATE_CODE) && !TextUtils.isEmpty(meta.get(TEMPLATE_CODE).toString())) {
                    return true;
                }
            }
        }
        // Reached when UsingFormIO is absent or false, or when no detail had a non-empty
        // TemplateCode.
        if (TemplateMetaEntity.containsKey(USING_DOWNLOAD_EFORM) && ((boolean)TemplateMetaEntity.get(USING_DOWNLOAD_EFORM))) {
            if (DetailsList == null || DetailsList.size()==0) {
                return false;
            }
            for (TemplateDetailsReturnEntity d : DetailsList) {
                HashMap<String, Object> meta = d.getDetailsMetaEntity();
                if (meta == null ) {
                    continue;
                }
                if (meta.containsKey(TEMPLATE_FILE_PATH) && !TextUtils.isEmpty(meta.get(TEMPLATE_FILE_PATH).toString())) {
                    return true;
                }
            }

        }
        return false;
    }
}
