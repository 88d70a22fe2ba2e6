package latest.funny.sms.shayari;

public class Shayari {
	private final int id;//unique index of the item in the shayari list
	private final String text;//text of shayari
	private boolean isFav;//boolean denotes that shayari is fav or not.

	/**
	 * fav is unboxed, so a null argument throws NullPointerException. id is the position in
	 * R.array.sayari.
	 */
	public Shayari(final int id, final String text, final Boolean fav) {
		this.id = id;
		this.text = text;
		isFav = fav;
	}

	public int getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public boolean isFav() {
		return isFav;
	}

	public void setFav(boolean fav) {
		this.isFav = fav;
	}
}
