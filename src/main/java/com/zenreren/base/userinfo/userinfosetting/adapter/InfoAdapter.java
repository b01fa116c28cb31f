/*
 * Turns a Person into an ordered list of InfoItem rows and binds each one to a list row. Each row
 * shows a label with a leading icon, then either the value text or a circular head photo, and an
 * arrow when the row is editable. The constructor and notifyList both rebuild the whole list
 * through sortList, so the rows always follow the latest Person handed in. A null entry in the
 * list is drawn as a separator rather than a data row. The head photo URL carries the randomUrl
 * suffix, which genrateRandomUrl renews before the photo row is bound again.
 */
package com.zenreren.base.userinfo.userinfosetting.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.activities.UserInfoActivity;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.bean.InfoItem;
import com.zenreren.base.userinfo.userinfosetting.bean.Person;
import com.zenreren.base.userinfo.userinfosetting.utils.BitmapCut;
import com.zenreren.base.userinfo.userinfosetting.utils.ImageUtil;
import com.zenreren.base.userinfo.userinfosetting.view.CircularImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<InfoItem> list;
	private BitmapUtils bitmapUtils;
	private UserInfoActivity activity;
	// Query suffix appended to the head image URL so a changed photo is reloaded
	private String randomUrl;
	/**
	 * Label resources indexed by digit position in getTeacherIdentity; index 0 is also the
	 * fallback label when no digit matches.
	 */
	private int[] teacherinfo = new int[] { R.string.manager_person_identity_teacher_ptjs, R.string.manager_person_identity_teacher_jxz,
			R.string.manager_person_identity_teacher_bzr, R.string.manager_person_identity_teacher_jyz, R.string.manager_person_identity_teacher_xkzg,
			R.string.manager_person_identity_teacher_ld };

	/**
	 * A null Person makes sortList return null, so the list starts empty and getCount returns 0.
	 */
	public InfoAdapter(UserInfoActivity act, Person p) {
		this.activity = act;
		inflater = LayoutInflater.from(act);
		list = new ArrayList<InfoItem>();
		List<InfoItem> temp = sortList(p);
		if (temp != null) {
			list.addAll(temp);
		}
		bitmapUtils = ImageUtil.create(act, Personalset.PHOTOPATH);
		// The suffix is "?t=" followed by the current time in milliseconds since the epoch.
		randomUrl = "?t=" + (Calendar.getInstance().getTime().getTime());
	}

	public String getRandomUrl() {
		return randomUrl;
	}

	/**
	 * Only replaces the stored suffix; the new value reaches the photo when the head row is next
	 * bound by getView.
	 */
	public void genrateRandomUrl() {
		randomUrl = "?t=" + (Calendar.getInstance().getTime().getTime());
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public InfoItem getItem(int position) {
		// Returns null for the separator position that sortList inserts.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever notifyList rebuilds the rows.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Holder pattern: child views are looked up once per inflated row and cached in the view
		// tag for reuse.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.cpuserinfo_userinfosetting_list_item_person, parent, false);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
			holder.tvCenter = (TextView) convertView.findViewById(R.id.tvCenter);
			holder.ivHead = (CircularImageView) convertView.findViewById(R.id.ivHead);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.llParent = (LinearLayout) convertView.findViewById(R.id.llParent);
			holder.viewNull = convertView.findViewById(R.id.viewNull);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null item is the separator; both branches set both visibilities because a recycled
		// view may come from the other kind of row.
		InfoItem item = list.get(position);
		if (item != null) {
			holder.llParent.setVisibility(View.VISIBLE);
			holder.viewNull.setVisibility(View.GONE);
			holder.tvDesc.setText(item.getDesc());
			Drawable imgtop = null;
			// The icon is picked by comparing the label resource id. The three ID labels share one
			// icon, and both group labels share another.
			if (item.getDesc() == R.string.cpuserinfo_manager_person_head) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_headpicture);

			} else if (item.getDesc() == R.string.manager_person_name) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_name);

			} else if (item.getDesc() == R.string.manager_person_gender) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_sex);

			} else if (item.getDesc() == R.string.cpuserinfo_manager_person_id || item.getDesc() == R.string.cpuserinfo_manager_person_id_teacher
					|| item.getDesc() == R.string.cpuserinfo_manager_person_id_patriarch) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_number);

			} else if (item.getDesc() == R.string.cpuserinfo_manager_person_group || item.getDesc() == R.string.cpuserinfo_manager_person_havegroup) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_class);

			} else if (item.getDesc() == R.string.manager_person_shortName) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_username);

			} else if (item.getDesc() == R.string.manager_person_sign) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_membersign);

			} else if (item.getDesc() == R.string.manager_person_qq) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_qq);

			} else if (item.getDesc() == R.string.manager_person_weibo) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_weibo);

			} else if (item.getDesc() == R.string.manager_person_weixin) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_weixin);

			} else if (item.getDesc() == R.string.manager_person_telephone) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_phone);

			} else if (item.getDesc() == R.string.manager_person_email) {
				imgtop = activity.getResources().getDrawable(R.drawable.baseuserinfo_userinfo_baseinfo_email);

			}
			// setCompoundDrawables draws nothing unless the drawable's bounds are set, so they are
			// sized to its minimum width and height.
			imgtop.setBounds(0, 0, imgtop.getMinimumWidth(), imgtop.getMinimumHeight());
			holder.tvDesc.setCompoundDrawables(imgtop, null, null, null);
			holder.tvDesc.setCompoundDrawablePadding(10);
			if (item.getDesc() == R.string.cpuserinfo_manager_person_head) {
				holder.ivHead.setVisibility(View.VISIBLE);
				// INVISIBLE rather than GONE keeps the value column's space, so the photo row
				// lines up with the text rows.
				holder.tvCenter.setVisibility(View.INVISIBLE);
				String photopath = item.getModCon();
				StringBuffer url = new StringBuffer();
				// Paths that do not start with "http" are treated as relative and prefixed with
				// the activity's upload address. For example, "a/b.jpg" becomes the upload address
				// plus "a/b.jpg" plus "?t=…".
				if (!photopath.startsWith("http"))
					url.append(activity.getUploadAddress()).append(photopath);
				else
					url.append(photopath);
				BitmapCut.getInstance().setImagine(activity, holder.ivHead, url.toString() + randomUrl);
			} else {
				holder.ivHead.setVisibility(View.GONE);
				holder.tvCenter.setVisibility(View.VISIBLE);
				String modCon = item.getModCon();
				// The default color is reset on every bind because a recycled row may still carry
				// the highlight color from a placeholder.
				holder.tvCenter.setTextColor(activity.getResources().getColor(R.color.color_767676));
				if (item.isEdit()) {
					// Editable rows with a null or empty value show the "未设置" placeholder in the
					// button color. Non-editable rows show the value as it is.
					if (modCon == null || modCon.equals("")) {
						holder.tvCenter.setText("未设置");
						holder.tvCenter.setTextColor(activity.getResources().getColor(R.color.base_btn_color));
					} else {
						holder.tvCenter.setText(item.getModCon());
					}

				} else {
					holder.tvCenter.setText(item.getModCon());
				}
			}

			// The arrow appears only on editable rows.
			if (item.isEdit()) {
				holder.arrow.setVisibility(View.VISIBLE);
			} else {
				holder.arrow.setVisibility(View.GONE);
			}
		} else {
			holder.llParent.setVisibility(View.GONE);
			holder.viewNull.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * Clears the list and rebuilds it from p; with a null p the list stays empty.
	 * notifyDataSetChanged then makes the list view rebind every row.
	 */
	public void notifyList(Person p) {
		if (list != null) {
			list.clear();
		}
		List<InfoItem> temp = sortList(p);
		if (temp != null) {
			list.addAll(temp);
		}
		notifyDataSetChanged();
	}

	/**
	 * Builds the rows in display order: head, name, gender, ID, group, short name, sign,
	 * separator, QQ, Weibo, WeChat, phone, email. The head row is added only when getAllowUpLoad
	 * is "true" or "false" (any case), and it is editable only for "true". Any other value leaves
	 * the list at 12 entries with no head row.
	 */
	private List<InfoItem> sortList(Person p) {
		if (p == null) {
			return null;
		}
		List<InfoItem> list = new ArrayList<InfoItem>();
		if ("false".equalsIgnoreCase(p.getAllowUpLoad())) {
			list.add(new InfoItem(R.string.cpuserinfo_manager_person_head, p.getPhotoPath(), false));
		}
		if ("true".equalsIgnoreCase(p.getAllowUpLoad())) {
			list.add(new InfoItem(R.string.cpuserinfo_manager_person_head, p.getPhotoPath(), true));
		}
		list.add(new InfoItem(R.string.manager_person_name, p.getUserName(), false));
		list.add(new InfoItem(R.string.manager_person_gender, p.getGender(), false));
		int userType = p.getUserType();
		// The label starts as the teacher ID. userType 1, 2 and 3 each pick one of the three ID
		// labels, and any other type keeps the default.
		InfoItem userID = new InfoItem(R.string.cpuserinfo_manager_person_id_teacher, p.getUserID(), false);
		if (userType == 1) {
			userID.setDesc(R.string.cpuserinfo_manager_person_id_teacher);
		} else if (userType == 2) {
			userID.setDesc(R.string.cpuserinfo_manager_person_id);
		} else if (userType == 3) {
			userID.setDesc(R.string.cpuserinfo_manager_person_id_patriarch);
		}
		list.add(userID);
		// userType 1 switches the label to havegroup and type 2 to group. Any other type keeps the
		// group label.
		InfoItem classIDS = new InfoItem(R.string.cpuserinfo_manager_person_group, p.getGroupName(), false);
		if (userType == 1) {
			classIDS.setDesc(R.string.cpuserinfo_manager_person_havegroup);
		} else if (userType == 2) {
			classIDS.setDesc(R.string.cpuserinfo_manager_person_group);
		}
		list.add(classIDS);
		// Name, gender, ID and group are fixed; short name, sign and the contact rows after the
		// separator are editable.
		list.add(new InfoItem(R.string.manager_person_shortName, p.getShortName(), true));
		list.add(new InfoItem(R.string.manager_person_sign, p.getSign(), true));
		// null entry is shown as a separator row
		list.add(null);

		list.add(new InfoItem(R.string.manager_person_qq, p.getQQ(), true));
		list.add(new InfoItem(R.string.manager_person_weibo, p.getWeibo(), true));
		list.add(new InfoItem(R.string.manager_person_weixin, p.getWeixin(), true));
		list.add(new InfoItem(R.string.manager_person_telephone, p.getTelephone(), true));
		list.add(new InfoItem(R.string.manager_person_email, p.getEmail(), true));
		return list;
	}

	/**
	 * Reads the decimal digits of identity, skipping the first digit. Each '1' at position j
	 * appends teacherinfo[j]'s text plus a comma. For example, 1010 has a '1' at j=2, so it yields
	 * the bzr label followed by ",". If no digit matches, the ptjs label is returned alone.
	 */
	private String getTeacherIdentity(int identity) {
		StringBuffer buffer = new StringBuffer();
		char[] i = String.valueOf(identity).toCharArray();
		for (int j = 1; j < i.length; j++) {
			if (i[j] == '1') {
				buffer.append(activity.getResources().getString(teacherinfo[j]) + ",");
			}
		}
		if (TextUtils.isEmpty(buffer.toString())) {
			return buffer.append(activity.getResources().getString(R.string.manager_person_identity_teacher_ptjs)).toString();
		}
		return buffer.toString();
	}

	/**
	 * Child views of one row, kept in the row's tag so recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		TextView tvDesc, tvCenter;
		ImageView arrow;
		CircularImageView ivHead;
		LinearLayout llParent;
		View viewNull;
	}
}
