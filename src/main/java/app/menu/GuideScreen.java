/*
 * Shows a scrollable help screen of card-game rules. The constructor places a scroll pane inside
 * the base screen's panel and adds one left-aligned white label that expands to fill it. The label
 * holds the single string built by buildGuideText. show creates and displays the screen, then logs
 * its name through the ad manager.
 */
package app.menu;

import ui.Colors;
import ui.WidgetFactory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.ads.GameLauncher;

import dialog.BaseScreen;

public class GuideScreen extends BaseScreen {
	/**
	 * Private, so the screen can only be opened through show.
	 */
	private GuideScreen() {
		super("HƯỚNG DẪN");
		Table table = new Table();
		// The pane is inset from the panel: 70 narrower, 85 shorter, and raised 25 above the
		// panel's bottom edge, anchored at bottom center.
		WidgetFactory.createScrollPane(table, panel.getX(Align.center), 25 + panel.getY(Align.bottom), Align.bottom, panel.getWidth() - 70, panel.getHeight() - 85, content);
		table.add(WidgetFactory.createDefaultLabel(buildGuideText(), Align.left, Color.WHITE, 1, 0, 0, Align.center, 0, 0, null)).expand().fill();
	}

	public static void show() {
		new GuideScreen().display();
		GameLauncher.adManager.logScreen("GuideScreen");
	}

	/**
	 * Section headings go through Colors.green; note does the same with Colors.yellow for
	 * warnings.
	 */
	private static String heading(String s) {
		return Colors.green(s);
	}

	private static String note(String s) {
		return Colors.yellow(s);
	}

	/**
	 * Built as one concatenated string. Each rule line starts with a newline, and a doubled
	 * newline separates sections, so the label's line layout depends only on these breaks.
	 */
	private static String buildGuideText() {
		return heading("Giới thiệu") + "\n"
				+ heading("* Quá trình chơi:") + "\n"
				+ "+ Khi bắt đầu chơi, mỗi người chơi được chia 13 lá bài.\n"
				+ "+ Lượt chơi đánh bài ngược chiều kim đồng hồ.\n"
				+ "+ Người thắng sẽ được bắt đầu trước.\n"
				+ "\n"
				+ heading("* Khi đến lượt chơi, mỗi người có 4 lựa chọn sau:") + ""
				+ "\n+ Đánh bất kỳ là bài hoặc bộ bài nếu người chơi là người đánh đầu tiên hoặc tất cả điều bỏ lượt."
				+ "\n+ Đánh những lá bài hợp lệ có thể chặn được bộ bài vừa đánh trên bàn chơi."
				+ "\n+ Bỏ lượt nếu người chơi không có bất kỳ là bài nào để chặn hoặc không muốn chặn"
				+ "\n+ Hết thời gian, hệ thống sẽ đánh lá bài mà người chơi đang chọn hoặc bỏ lượt nếu người chơi không chọn lá bài nào."
				+ "\n" + note("- Chú ý: nếu người chơi bỏ lượt thì người chơi sẽ không được tham gia đánh khi chưa kết thúc vòng.")
				+ "\n\n" + heading("* Kết thúc ván:")
				+ "\n+ Ván bài kết thúc khi 3/4 người chơi đã đánh hết bài trên tay."
				+ "\n+ Người chơi về nhất sẽ được 3 lần tiền cược, về nhì sẽ được bằng số tiền cược, về ba bị trừ bằng số tiền cược, về bét bị trừ gấp 3 lần tiền cược."
				+ "\n+ Trường hợp cháy bài sẽ bị trừ 6 lần tiền cược công thêm thối hàng nếu có, số tiền sẽ được cộng vào cho người chơi về nhất."
				+ "\n\n"
				+ heading("* Quy định chặt hàng trong luật chơi Tiến lên miền Nam:")
				+ "\n+ 3 đôi thông chặt được: 1 cây 2 hoặc 3 đôi thông nhỏ hơn 3 (đôi thông đè)."
				+ "\n+ 4 đôi thông chặt được: 1 cây hoặc đôi bất kì, 3 hoặc 4 đôi thông nhỏ hơn"
				+ "\n+ 4 đôi thông chặt không cần vòng."
				+ "\n+ Ăn trắng: Là trường hợp người chơi thắng luôn ngay sau khi chia bài nếu có 1 dây từ 3 đến A, 5 đôi thông, tứ quý 2, 6 đôi, hoặc 4 sám cô."
				+ "\n+ Tứ quý chặt được: 1 cây hoặc đôi bất kì, 3 hoặc 4 đôi thông"
				+ "\n+ Số tiền chặt hàng sẽ được tính trước tiếp khi kết thúc vòng.";
	}
}
