/*
 * Parcelable training program holding an id, a name, a list of OptionsBean options and the local
 * haveOptions flag. OptionsBean is itself a Parcelable id-and-name pair. Each class writes its
 * fields in writeToParcel and reads them back in its Parcel constructor in the same order. The
 * options list is written with writeTypedList and rebuilt through OptionsBean.CREATOR.
 */
package com.ixtevex.bodyawakening.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 训练项目及其可选部位（options）；haveOptions 为本地标记：是否选了部位
 */
public class ProgramsModel implements Parcelable {

    private int id;
    private String name;
    private List<OptionsBean> options;
    /**
     * Transient only affects serializers that honour the modifier. writeToParcel still writes this
     * flag, so it survives being passed through a Parcel.
     */
    private transient boolean haveOptions;

    public ProgramsModel() {
    }

    /**
     * Reads id, name, options and haveOptions in exactly the order writeToParcel writes them.
     * Changing one side without the other misreads every later field.
     */
    protected ProgramsModel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // A null options list written by writeTypedList comes back as null, not as an empty list.
        options = in.createTypedArrayList(OptionsBean.CREATOR);
        haveOptions = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public void setHaveOptions(boolean haveOptions) {
        this.haveOptions = haveOptions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeTypedList(options);
        dest.writeByte((byte) (haveOptions ? 1 : 0));
    }

    public static final Creator<ProgramsModel> CREATOR = new Creator<ProgramsModel>() {
        @Override
        public ProgramsModel createFromParcel(Parcel in) {
            return new ProgramsModel(in);
        }

        @Override
        public ProgramsModel[] newArray(int size) {
            return new ProgramsModel[size];
        }
    };

    public static class OptionsBean implements Parcelable {

        private int id;
        private String name;

        /**
         * Same order as writeToParcel below: id, then name.
         */
        protected OptionsBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel in) {
                return new OptionsBean(in);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };
    }
}
