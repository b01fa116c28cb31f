/*
 * Shows another user's profile details as a read-only list. sortList turns a Person into eight
 * fixed label and value rows, none of them editable. getView binds each row to a two-text layout.
 * The constructor and notifyList both rebuild the list from the given Person.
 */
package com.zenreren.base.userinfo.userinfosetting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenreren.base.userinfo.R;
import com.zenreren.base.userinfo.userinfosetting.activities.OtherUserInfoActivity;
import com.zenreren.base.userinfo.userinfosetting.base.Personalset;
import com.zenreren.base.userinfo.userinfosetting.bean.InfoItem;
import com.zenreren.base.userinfo.userinfosetting.bean.Person;
import com.zenreren.base.userinfo.userinfosetting.utils.ImageUtil;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class OtherInfoAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<InfoItem> list;
	private OtherUserInfoActivity activity;
	private BitmapUtils bitmapUtils;

	/**
	 * A null Person leaves the list empty.
	 */
	public OtherInfoAdapter(OtherUserInfoActivity act, Person p) {
		this.activity = act;
		inflater = LayoutInflater.from(act);
		list = new ArrayList<InfoItem>();
		List<InfoItem> temp = sortList(p);
		if (temp != null) {
			list.addAll(temp);
		}
		bitmapUtils = ImageUtil.create(act, Personalset.PHOTOPATH);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public InfoItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Rows hold only a label and a value, so only those two views are cached in the
			// holder.
			convertView = inflater.inflate(R.layout.userinfo_userinfosetting_other_person_list_item, parent, false);
			holder.tvDesc = (TextView) convertView.findViewById(R.id.tv_accountset_otheruserinfo_desc);
			holder.tvCenter = (TextView) convertView.findViewById(R.id.tv_accountset_otheruserinfo_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InfoItem item = list.get(position);
		// sortList here adds no null entries, so every position binds both texts.
		if (item != null) {
			holder.tvDesc.setText(item.getDesc());
			// A null or empty value is shown as an empty string, with no placeholder.
			holder.tvCenter.setText(!TextUtils.isEmpty(item.getModCon()) ? item.getModCon() : "");
		}
		return convertView;
	}

	/**
	 * Rebuilds the rows from p and rebinds the list; a null p leaves it empty.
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
	 * Order is short name, sign, QQ, WeChat, Weibo, phone, email and then the getRenren value.
	 * WeChat comes before Weibo here.
	 */
	private List<InfoItem> sortList(Person p) {
		if (p == null) {
			return null;
		}
		List<InfoItem> list = new ArrayList<InfoItem>();

		list.add(new InfoItem(R.string.manager_person_shortName, p.getShortName(), false));
		list.add(new InfoItem(R.string.manager_person_sign, p.getSign(), false));
		list.add(new InfoItem(R.string.manager_person_qq, p.getQQ(), false));
		list.add(new InfoItem(R.string.manager_person_weixin, p.getWeixin(), false));
		list.add(new InfoItem(R.string.manager_person_weibo, p.getWeibo(), false));
		list.add(new InfoItem(R.string.manager_person_telephone, p.getTelephone(), false));
		list.add(new InfoItem(R.string.manager_person_email, p.getEmail(), false));
		list.add(new InfoItem(R.string.manager_person_renren, p.getRenren(), false));
		return list;
	}

	private int[] teacherinfo = new int[] { R.string.manager_person_identity_teacher_ptjs, R.string.manager_person_identity_teacher_jxz,
			R.string.manager_person_identity_teacher_bzr, R.string.manager_person_identity_teacher_jyz, R.string.manager_person_identity_teacher_xkzg,
			R.string.manager_person_identity_teacher_ld };

	/**
	 * Caches the label and value views of one row in its tag.
	 */
	private static class ViewHolder {
		TextView tvDesc, tvCenter;
	}
}
