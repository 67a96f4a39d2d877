/*
 * Builds a FavaDiagnosticsEntity from a parcel by reading header-tagged fields up to a bound. The
 * results for fields 1 and 3 go into ints and the result for field 2 goes into a string.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.FavaDiagnosticsEntity;

/**
 * Reads fields 1 to 3 of a {@link FavaDiagnosticsEntity} from a parcel.
 */
public final class DiagnosticsEntityCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
      String s = null;
      int j = 0, i = 0;
      int end = SafeParcelReader.s(parcel);
      // Reads headers until the data position reaches end.
      while (parcel.dataPosition() < end) {
        int header = parcel.readInt();
        // The char cast keeps the header's low 16 bits as the field id. Ids other than 1, 2 and 3
        // are handed to SafeParcelReader.r.
        char c = (char)header;
        if (c != '\001') {
          if (c != '\002') {
            if (c != '\003') {
              SafeParcelReader.r(parcel, header);
            } else {
              j = SafeParcelReader.o(parcel, header);
            }
          } else {
            s = SafeParcelReader.f(parcel, header);
          } 
        } else {
          i = SafeParcelReader.o(parcel, header);
        } 
      } 
      SafeParcelReader.k(parcel, end);
      // Fields that are absent keep 0, 0 and null. The arguments go in the order field 1, field 3,
      // field 2.
      return new FavaDiagnosticsEntity(i, j, s);
    }
    
    @Override
    public Object[] newArray(int size) {
      return new FavaDiagnosticsEntity[size];
    }
  }
